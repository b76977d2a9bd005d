package imagerequest;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import app.auth.RemoteCallHandler;
import app.image2.ImagePayload;
import device.DeviceOrientation;
import imaging.ImageUtils;
import stream.StreamHelper;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the making of the image sent to the agent: the picked image turned upright as JPEG.
 */
public final class FinalImageRequest implements Callable<ImagePayload> {
    public final RemoteCallHandler request;
    public final ContentResolver contentResolver;
    public final ImageUtils imageUtils;

    public FinalImageRequest(Builder builder) {
        this.request = builder.request;
        this.contentResolver = builder.contentResolver;
        this.imageUtils = builder.imageUtils;
    }

    @Override
    public ImagePayload call() throws Exception {
        Bitmap bitmap = imageUtils.decode(contentResolver, (Uri) request.target, 1, (DeviceOrientation) request.extra);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return new ImagePayload(out.toByteArray());
    }

    public static final class Builder {
        public Context context;
        public RemoteCallHandler request;
        public ContentResolver contentResolver;
        public ImageUtils imageUtils;
        public StreamHelper streamHelper;
    }
}

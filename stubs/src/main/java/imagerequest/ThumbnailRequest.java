package imagerequest;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.concurrent.Callable;

import app.auth.RemoteCallHandler;
import app.image2.ImageEntry;
import device.DeviceOrientation;
import imaging.ImageUtils;
import stream.StreamHelper;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the making of a picked image's thumbnail, no taller than the given height.
 */
public final class ThumbnailRequest implements Callable<ImageEntry> {
    public final RemoteCallHandler request;
    public final int height;
    public final ContentResolver contentResolver;
    public final ImageUtils imageUtils;

    public ThumbnailRequest(Builder builder) {
        this.request = builder.request;
        this.height = builder.height;
        this.contentResolver = builder.contentResolver;
        this.imageUtils = builder.imageUtils;
    }

    @Override
    public ImageEntry call() throws Exception {
        Uri uri = (Uri) request.target;
        DeviceOrientation orientation = (DeviceOrientation) request.extra;
        int fullHeight = imageUtils.height(contentResolver, uri);
        int sample = 1;
        while (fullHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        Bitmap bitmap = imageUtils.decode(contentResolver, uri, sample, orientation);
        return new ImageEntry(request, bitmap);
    }

    public static final class Builder {
        public Context context;
        public RemoteCallHandler request;
        public Integer height;
        public ContentResolver contentResolver;
        public ImageUtils imageUtils;
        public StreamHelper streamHelper;
    }
}

package imaging;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import device.DeviceOrientation;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the image helper: it decodes a picked image turned upright.
 */
public final class ImageUtils {
    /**
     * Decodes the image, scaled down by the sample size, and rotates it upright.
     */
    public final Bitmap decode(ContentResolver resolver, Uri uri, int sampleSize, DeviceOrientation orientation) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Unable to decode " + uri);
        }
        if (orientation == null || orientation.degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation.degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The height the image has at its full size.
     */
    public final int height(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options.outHeight;
    }
}

package com.soltator.views.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.soltator.CoreApplication;

import java.io.File;
import java.io.InputStream;

/**
 * Decodes bitmaps straight from files, paths and content URIs. Every method returns null when the
 * source cannot be read or decoded.
 */
public final class BitmapFromFile {

    private BitmapFromFile() {
    }

    public static Bitmap getBitmapFromFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        return getBitmapFromPath(file.getAbsolutePath());
    }

    /**
     * Decodes with the largest power-of-two sample size that still leaves the image at least
     * width by height pixels, so large photos are not decoded at full size.
     */
    public static Bitmap getBitmapFromFileScaled(File file, int width, int height) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int sampleSize = 1;
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        return getBitmapFromPath(file.getAbsolutePath(), sampleSize);
    }

    public static Bitmap getBitmapFromPath(String path) {
        return getBitmapFromPath(path, 1);
    }

    /**
     * sampleSize 3 decodes about every third pixel in each direction; see
     * BitmapFactory.Options.inSampleSize.
     */
    public static Bitmap getBitmapFromPath(String path, int sampleSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, sampleSize);
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap getBitmapFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return getBitmapFromPath(uri.getPath());
        }
        try (InputStream in = CoreApplication.instance.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }
}

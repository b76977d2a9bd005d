/*
 * Handles image files for the camera and gallery flows. Camera files are timestamped JPEGs under a
 * shared cache folder built by getLargeImageCacheDir. downloadImageToFile chains
 * createCameraImageFile, a blocking Picasso download and saveBitmapAsJpeg. decodeSampledBitmap
 * reads a content URI twice: once for its size, then for a power-of-two downsampled bitmap.
 * exportImageToGallery copies a file into the app's first external media folder, then registers it
 * with MediaStore and the media scanner.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import analytics.Analytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.soltator.CoreApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CameraImageFiles {

    public static final int DEFAULT_FLAG = 0;

    public static File createCameraImageFile() {

        // The name holds the millisecond time, so two calls in the same millisecond return the
        // same File.
        final long timestamp = System.currentTimeMillis();
        final File cacheDirectory = new File(getLargeImageCacheDir());
        // Creates the nested Wines/Large folders on first use, so the returned path's parent
        // exists.
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdirs();
        }

        return new File(getLargeImageCacheDir(), "camera_" + timestamp + ".jpg");
    }

    public static void cancelImageLoad(Uri uri) {
        // Starts a background Picasso fetch of the URI with no callback, and NO_STORE keeps the
        // result out of the memory cache.
        final RequestCreator request = Picasso.get().load(uri);
        request.memoryPolicy(com.squareup.picasso.MemoryPolicy.NO_STORE);
        request.fetch(null);
    }

    public static String getLargeImageCacheDir() {
        // Ends with a separator, e.g. "<cache>/Wines/Large/", so callers can append a file name
        // directly.
        return CoreApplication.instance.getCacheDir() + File.separator + "Wines" + File.separator + "Large" + File.separator;
    }

    public static Bitmap decodeSampledBitmap(ContentResolver cr, Uri wineImageUri) throws FileNotFoundException {
        Bitmap bitmap;
        // Compute inSampleSize for the largest possible thumbnail size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only pass fills outWidth and outHeight without allocating pixels. That stream
        // is used up, which is why a second one is opened for the real decode.
        options.inJustDecodeBounds = true;
        final InputStream boundsStream = cr.openInputStream(wineImageUri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }
        final int actualWidth = options.outWidth;
        final int actualHeight = options.outHeight;

        int maxHeight = 640;
        int maxWidth = 480;
        int inSampleSize = 1;
        // For a 3000x4000 image, the loop doubles 1→2→4→8 and stops when 4000/8=500 no longer
        // exceeds 640, so it decodes at about 375x500.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {

            // Halve until one of the dimensions no longer exceeds its limit
            while (actualHeight / inSampleSize > maxHeight && actualWidth / inSampleSize > maxWidth) {
                inSampleSize *= 2;
            }
        }

        Analytics.getInstance().log("inSampleSize: " + inSampleSize);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        final InputStream stream = cr.openInputStream(wineImageUri);
        try {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (OutOfMemoryError e) {
            Analytics.getInstance().logException(e);
            bitmap = null;
        } finally {
            closeQuietly(stream);
        }

        return bitmap;
    }

    /**
     * Close failures are swallowed because the data has already been read or discarded.
     */
    private static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    public static File downloadImageToFile(Uri from) throws IOException {
        File toFile = createCameraImageFile();
        // RequestCreator.get() loads synchronously and throws if called on the main thread.
        Bitmap downloaded = Picasso.get().load(from).get();
        saveBitmapAsJpeg(downloaded, toFile);
        return toFile;
    }

    public static void saveBitmapAsJpeg(Bitmap bitmap, File target) throws IOException {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(target);
            // Writes at JPEG quality 85. The stream is closed in finally even if compress fails,
            // but a close error is ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
        } finally {

            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void exportImageToGallery(Context context, File imageFile, String fileName) throws IOException {

        File[] paths = context.getExternalMediaDirs();
        // With no external media folder the method only logs and returns, so nothing is copied or
        // registered.
        if (paths.length == 0) {
            Log.w("f1", "No external storage available...");
            return;
        }

        InputStream from = new FileInputStream(imageFile);
        File toDir = new File(paths[0], "Soltator");
        toDir.mkdirs();

        File toFile = new File(toDir, fileName);
        OutputStream to;
        try {
            to = new FileOutputStream(toFile);
        } catch (IOException e) {
            closeQuietly(from);
            throw e;
        }
        int BUFFER_SIZE = 8192;

        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;

            // Copies in 8 KB chunks. Read and write errors propagate, so a partial file is not
            // registered.
            while ((read = from.read(buffer, 0, BUFFER_SIZE)) != -1) {
                to.write(buffer, 0, read);
            }
            to.flush();
        } finally {
            closeQuietly(from);
            // This close is not quiet, so a failure here propagates after the input is already
            // closed.
            to.close();
        }

        long date = System.currentTimeMillis();

        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "Soltator");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, date);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, date);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");

        // Bucket values come from the parent folder. BUCKET_ID is the hash of its lower-cased
        // path, and BUCKET_DISPLAY_NAME is its lower-cased name.
        final File parent = toFile.getParentFile();
        String path = parent.toString().toLowerCase();
        final String name = parent.getName().toLowerCase();



        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.BUCKET_ID, path.hashCode());
            values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, name);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, date);
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        values.put(MediaStore.Images.ImageColumns.SIZE, toFile.length());
        // "_data" stores the absolute file path so MediaStore can find the copied file.
        values.put("_data", toFile.getAbsolutePath());
        CoreApplication.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // The scanner listener receives the lower-cased parent path.
        MediaScannerConnection.scanFile(context, new String[]{toFile.getPath()}, (String[])new String[]{"image/jpeg"}, new MediaScanListener(path));

    }

}

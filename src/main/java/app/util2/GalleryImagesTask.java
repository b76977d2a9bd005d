package app.util2;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.soltator.models.Img;

import java.util.ArrayList;

/**
 * Loads the device's gallery images, newest first, off the main thread; the result handed to
 * onPostExecute is a list of {@link Img} whose content url is the image's content uri.
 */
public class GalleryImagesTask extends AsyncTask<Void, Void, Object> {
    public final FragmentActivity activity;

    public GalleryImagesTask(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        ArrayList<Img> images = new ArrayList<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media._ID};
        try (Cursor cursor = activity.getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                while (cursor.moveToNext()) {
                    Img img = new Img();
                    img.content_url = ContentUris.withAppendedId(collection, cursor.getLong(idColumn)).toString();
                    images.add(img);
                }
            }
        } catch (SecurityException e) {
            // no read permission: no images
        }
        return images;
    }
}

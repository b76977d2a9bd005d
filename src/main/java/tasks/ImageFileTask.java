/*
 * Copies the bundled demo wine-list photo into a file on a background thread, then starts the
 * scanner on the main thread. A file that already has content is reused as it is. A failed copy
 * deletes the partial file and returns null, so no scan starts.
 */
package tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import contracts.ScanAction;

import soltator.web.app.R;

/**
 * Writes the bundled demo wine-list photo into the given file (once; a file already there is
 * kept), then hands over to the scanner through the ScanAction.
 */
public final class ImageFileTask extends AsyncTask<File, Void, File> {

    private static final String TAG = "ImageFileTask";

    private final Context context;
    private final ScanAction scanAction;

    public ImageFileTask(Context context, ScanAction scanAction) {
        // Keeps the application context, so the task doesn't hold the calling activity while it
        // runs.
        this.context = context.getApplicationContext();
        this.scanAction = scanAction;
    }

    @Override
    protected File doInBackground(File... files) {
        File file = files[0];
        // A file that exists but is empty is written again.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        try (InputStream in = context.getResources().openRawResource(R.raw.demo_winelist_full);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in chunks of 8192 bytes until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not write " + file, e);
            file.delete();
            return null;
        }
        return file;
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            return;
        }
        scanAction.startScanActivity();
    }
}

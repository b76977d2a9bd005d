/*
 * Implements the media scanner's scan-completed callback; the constructor keeps nothing, and the
 * callback only passes the Uri through Objects.toString and discards the result.
 */
package app.util2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.Objects;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public MediaScanListener(String path) {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Objects.toString(uri);
    }
}

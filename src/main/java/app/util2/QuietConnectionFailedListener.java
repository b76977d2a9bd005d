/*
 * Connection-failure listener that logs a fixed warning and leaves out the ConnectionResult
 * details.
 */
package app.util2;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class QuietConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Log.w("l2", "onConnectionFailed");
    }
}

package app.util2;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

/**
 Used in connectWithAccount method of GoogleSignInHelper class for the apiClient.
 Logs the failed connection result.
 */
public final class LoggingConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Used only when the helper has an activity.
        Log.w("l2", "onConnectionFailed:" + connectionResult);
    }
}

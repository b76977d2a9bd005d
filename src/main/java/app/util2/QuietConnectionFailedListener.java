package app.util2;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public final class QuietConnectionFailedListener implements x7.e_2.c_2 {

    @Override
    public final void k(ConnectionResult connectionResult) {
        // The connection result is not logged; use LoggingConnectionFailedListener to see it.
        Log.w("l2", "onConnectionFailed");
    }
}

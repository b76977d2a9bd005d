package app.util2;

import android.location.Location;

/**
 * Receives location updates, map moves and screen lifecycle, back, retry and refresh events.
 */
public interface LocationListener {

    public void onLocationChanged(Location location);

    public void onMapMoved(double latitude, double longitude);

    public void onStart();

    public void onShown();

    public void onDismiss();

    public void onStop();

    public void onBackPressed();

    public void onRetry();

    public void onRefresh();
}

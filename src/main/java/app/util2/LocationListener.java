package app.util2;

import android.location.Location;

/**
 * Receives what LocationHelper finds: the location or its coordinates, the screen to show when
 * there is none, and whether search is possible.
 */
public interface LocationListener {

    public void onLocationReceived(Location location);

    public void onCoordinatesReceived(double latitude, double longitude);

    public void showLocationDisagreed();

    public void showLocationUnsupported();

    public void showLocationNotFound();

    public void showLocationPermissionRequired();

    public void showOfflineState();

    public void enableSearch();

    public void disableSearch();
}

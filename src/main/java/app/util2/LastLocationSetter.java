/*
 * Location listener that copies each update into the Location it was given, so whoever holds that
 * object sees the new fix in place.
 */
package app.util2;

import android.location.Location;

public final class LastLocationSetter implements com.google.android.gms.location.LocationListener {

    public final Location lastLocation;

    public LastLocationSetter(Location location) {
        lastLocation = location;
    }

    @Override
    public final void onLocationChanged(Location location) {
        lastLocation.set(location);
    }
}

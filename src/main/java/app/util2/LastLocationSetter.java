package app.util2;

import android.location.Location;

public final class LastLocationSetter implements t8.f_2 {

    public final Location lastLocation;

    public LastLocationSetter(Location location) {
        lastLocation = location;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Changes the Location instance given to the constructor, so whoever holds it sees the
        // update; that location must not be null.
        lastLocation.set(location);
    }
}

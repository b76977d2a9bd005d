package maps.delegate;

import android.os.IInterface;

/**
 * Binder interface of the street view panorama delegate. The app makes no calls on the panorama, so it
 * declares none.
 */
public interface StreetViewPanoramaDelegate extends IInterface {
}

package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks for when the StreetViewPanorama is ready to be used.
 */
public interface OnStreetViewPanoramaReadyCallback extends IInterface {

    /**
     * Called when the StreetViewPanorama is ready to be used.
     *
     * @param streetViewPanoramaDelegate the panorama delegate, or null if none was passed
     */
    void onStreetViewPanoramaReady(StreetViewPanoramaDelegate streetViewPanoramaDelegate) throws RemoteException;
}

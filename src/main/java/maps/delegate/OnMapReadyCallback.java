package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks for when the map is ready to be used.
 */
public interface OnMapReadyCallback extends IInterface {

    /**
     * Called when the map is ready to be used.
     *
     * @param googleMap the map delegate, or null if none was passed
     */
    void onMapReady(GoogleMapDelegate googleMap) throws RemoteException;

}

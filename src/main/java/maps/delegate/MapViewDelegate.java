package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface of the map view delegate.
 */
public interface MapViewDelegate extends IInterface {

    /**
     * Forwards onStart() to the map view delegate.
     */
    void onStart() throws RemoteException;

    /**
     * Forwards onDestroy() to the map view delegate.
     */
    void onDestroy() throws RemoteException;

    /**
     * Forwards onCreate() to the map view delegate.
     *
     * @param bundle the saved state, if any
     */
    void onCreate(Bundle bundle) throws RemoteException;

    /**
     * Saves the delegate's state into the given bundle.
     *
     * @param bundle The {@link Bundle} in which to place the saved state.
     */
    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    /**
     * Forwards onStop() to the map view delegate.
     */
    void onStop() throws RemoteException;

    /**
     * Returns the view of the map.
     */
    IObjectWrapper getView() throws RemoteException;

    /**
     * Forwards onResume() to the map view delegate.
     */
    void onResume() throws RemoteException;

    /**
     * Asynchronously loads the map.
     */
    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    /**
     * Forwards onPause() to the map view delegate.
     */
    void onPause() throws RemoteException;

    /**
     * Forwards onLowMemory() to the map view delegate.
     */
    void onLowMemory() throws RemoteException;
}

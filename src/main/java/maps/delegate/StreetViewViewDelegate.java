package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface of the street view view delegate.
 */
public interface StreetViewViewDelegate extends IInterface {

    /**
     * Forwards onStart() to the street view delegate.
     */
    void onStart() throws RemoteException;

    /**
     * Forwards onDestroy() to the street view delegate.
     */
    void onDestroy() throws RemoteException;

    /**
     * Forwards onCreate() to the street view delegate.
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
     * Forwards onStop() to the street view delegate.
     */
    void onStop() throws RemoteException;

    /**
     * Returns the panorama's view, wrapped for passing across the binder.
     */
    IObjectWrapper getView() throws RemoteException;

    /**
     * Forwards onResume() to the street view delegate.
     */
    void onResume() throws RemoteException;

    /**
     * Asynchronously loads the street view panorama.
     */
    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback onStreetViewPanoramaReadyCallback) throws RemoteException;

    /**
     * Forwards onPause() to the street view delegate.
     */
    void onPause() throws RemoteException;

    /**
     * Forwards onLowMemory() to the street view delegate.
     */
    void onLowMemory() throws RemoteException;
}

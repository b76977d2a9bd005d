package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface of the map fragment delegate.
 */
public interface MapFragmentDelegate extends IInterface {

    /**
     * Initializes the map fragment delegate.
     */
    void initialize(IObjectWrapper iObjectWrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException;

    /**
     * Forwards onStart() to the map fragment delegate.
     */
    void onStart() throws RemoteException;

    /**
     * Forwards onDestroy() to the map fragment delegate.
     */
    void onDestroy() throws RemoteException;

    /**
     * Forwards onCreate() to the map fragment delegate.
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
     * Forwards onDestroyView() to the map fragment delegate.
     */
    void onDestroyView() throws RemoteException;

    /**
     * Forwards onStop() to the map fragment delegate.
     */
    void onStop() throws RemoteException;

    /**
     * Creates the fragment's view.
     */
    IObjectWrapper onCreateView(IObjectWrapper layoutInflater, IObjectWrapper viewGroup, Bundle bundle) throws RemoteException;

    /**
     * Forwards onResume() to the map fragment delegate.
     */
    void onResume() throws RemoteException;

    /**
     * Asynchronously loads the map.
     */
    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    /**
     * Forwards onPause() to the map fragment delegate.
     */
    void onPause() throws RemoteException;

    /**
     * Forwards onLowMemory() to the map fragment delegate.
     */
    void onLowMemory() throws RemoteException;
}

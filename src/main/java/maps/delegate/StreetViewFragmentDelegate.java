package maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface of the street view fragment delegate.
 */
public interface StreetViewFragmentDelegate extends IInterface {

    /**
     * Initializes the street view fragment delegate.
     */
    void initialize(IObjectWrapper iObjectWrapper, Bundle bundle) throws RemoteException;

    /**
     * Forwards onStart() to the street view fragment delegate.
     */
    void onStart() throws RemoteException;

    /**
     * Forwards onDestroy() to the street view fragment delegate.
     */
    void onDestroy() throws RemoteException;

    /**
     * Forwards onCreate() to the street view fragment delegate.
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
     * Forwards onDestroyView() to the street view fragment delegate.
     */
    void onDestroyView() throws RemoteException;

    /**
     * Forwards onStop() to the street view fragment delegate.
     */
    void onStop() throws RemoteException;

    /**
     * Creates the fragment's view.
     */
    IObjectWrapper onCreateView(IObjectWrapper layoutInflater, IObjectWrapper viewGroup, Bundle bundle) throws RemoteException;

    /**
     * Forwards onResume() to the street view fragment delegate.
     */
    void onResume() throws RemoteException;

    /**
     * Asynchronously loads the street view panorama.
     */
    void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback onStreetViewPanoramaReadyCallback) throws RemoteException;

    /**
     * Forwards onPause() to the street view fragment delegate.
     */
    void onPause() throws RemoteException;

    /**
     * Forwards onLowMemory() to the street view fragment delegate.
     */
    void onLowMemory() throws RemoteException;
}

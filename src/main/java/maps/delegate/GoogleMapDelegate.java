package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.MarkerOptions;

import maps.CameraIdleHolder;
import maps.CameraMoveStartedHolder;
import maps.CancelableCallbackHolder;
import maps.MapClickHolder;
import maps.MarkerClickHolder;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder interface of the Google map delegate.
 */
public interface GoogleMapDelegate extends IInterface {

    /**
     * Animates the camera to the position defined in the update.
     *
     * @param cameraUpdate the change that should be applied to the camera
     */
    void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Animates the camera to the position defined in the update and reports to the given callback.
     *
     * @param cameraUpdate the change that should be applied to the camera
     * @param callback     the callback to notify about the animation
     */
    void animateCameraWithCallback(IObjectWrapper cameraUpdate, CancelableCallbackHolder callback) throws RemoteException;

    /**
     * Clears the map.
     */
    void clear() throws RemoteException;

    /**
     * Moves the camera according to the update.
     *
     * @param cameraUpdate the change that should be applied to the camera
     */
    void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;

    /**
     * Stops any in-progress camera animations.
     */
    void stopAnimation() throws RemoteException;

    /**
     * Adds a marker to the map.
     *
     * @param markerOptions the set of marker options to apply to the marker
     * @return a marker that can be used to update or delete the marker
     */
    zzx addMarker(MarkerOptions markerOptions) throws RemoteException;

    /**
     * Sets the listener for map clicks.
     *
     * @param listener the listener to notify about map clicks
     */
    void setOnMapClickListener(MapClickHolder listener) throws RemoteException;

    /**
     * Sets the listener for camera idle events.
     *
     * @param listener the listener to notify about camera idle events
     */
    void setOnCameraIdleListener(CameraIdleHolder listener) throws RemoteException;

    /**
     * Sets the listener for camera move started events.
     *
     * @param listener the listener to notify about camera move started events
     */
    void setOnCameraMoveStartedListener(CameraMoveStartedHolder listener) throws RemoteException;

    /**
     * Sets the listener for marker clicks.
     *
     * @param listener the listener to notify about marker clicks
     */
    void setOnMarkerClickListener(MarkerClickHolder listener) throws RemoteException;

    /**
     * Returns whether indoor maps are enabled.
     */
    boolean isIndoorEnabled() throws RemoteException;

    /**
     * Resets the min/max zoom preferences.
     */
    void resetMinMaxZoomPreference() throws RemoteException;

    /**
     * Returns a proxy for the map's projection, used to read the visible region.
     */
    ProjectionDelegate getProjection() throws RemoteException;
    /**
     * Returns a delegate with a single onFinish callback, despite the method's name.
     */
    CancelableCallbackDelegate getUiSettingsDelegate() throws RemoteException;
}

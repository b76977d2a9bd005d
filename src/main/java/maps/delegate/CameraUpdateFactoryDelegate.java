package maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A factory for objects which modify the camera's position and zoom.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {

    /**
     * Retrieves a CameraUpdate containing a new camera position.
     *
     * @param cameraPosition new camera position
     */
    IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

    /**
     * Retrieves a CameraUpdate that changes the zoom.
     *
     * @param zoom new zoom value
     */
    IObjectWrapper newZoom(float zoom) throws RemoteException;

    /**
     * Retrieves a CameraUpdate containing a target latitude/longitude and a new zoom.
     *
     * @param latLng new camera latitude/longitude
     * @param zoom   new zoom value
     */
    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

}

package maps;

import com.google.android.gms.maps.GoogleMap;

import maps.delegate.OnCameraIdleListenerStub;

/**
 * Binder listener that the map delegate calls back. Reports the end of a camera movement to the camera idle listener.
 */
public final class CameraIdleHolder extends OnCameraIdleListenerStub {
    public final GoogleMap.OnCameraIdleListener target;

    public CameraIdleHolder(GoogleMap.OnCameraIdleListener target) {
        this.target = target;
    }
}

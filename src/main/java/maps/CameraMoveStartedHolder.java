package maps;

import com.google.android.gms.maps.GoogleMap;

import maps.delegate.OnCameraMoveStartedListenerStub;

/**
 * Binder listener that the map delegate calls back. Reports the start of a camera movement to the camera move listener.
 */
public final class CameraMoveStartedHolder extends OnCameraMoveStartedListenerStub {
    public final GoogleMap.OnCameraMoveStartedListener target;

    public CameraMoveStartedHolder(GoogleMap.OnCameraMoveStartedListener target) {
        this.target = target;
    }
}

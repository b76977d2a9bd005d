package maps;

import com.google.android.gms.maps.GoogleMap;

import maps.delegate.OnMapClickListenerStub;

/**
 * Binder listener that the map delegate calls back. Hands each clicked map position to the map click listener.
 */
public final class MapClickHolder extends OnMapClickListenerStub {
    public final GoogleMap.OnMapClickListener target;

    public MapClickHolder(GoogleMap.OnMapClickListener target) {
        this.target = target;
    }
}

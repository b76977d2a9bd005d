package maps;

import com.google.android.gms.maps.GoogleMap;

import maps.delegate.OnMarkerClickListenerStub;

/**
 * Binder listener that the map delegate calls back. Reports marker clicks to the marker click listener.
 */
public final class MarkerClickHolder extends OnMarkerClickListenerStub {
    public final GoogleMap.OnMarkerClickListener target;

    public MarkerClickHolder(GoogleMap.OnMarkerClickListener target) {
        this.target = target;
    }
}

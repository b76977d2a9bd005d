package mapview;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.fragmentactivities.GoogleMapFragment;

/**
 * Puts the winery pin of a GoogleMapFragment on its map once the map is ready: the camera centres
 * on the fragment's place at zoom 13 and the pin's bottom centre sits on the point. Nothing is
 * placed while the fragment has no place or no pin bitmap.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final GoogleMapFragment fragment;

    public MapReadyCallback(GoogleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        Place place = fragment.place;
        if (place == null || place.getLat() == null || place.getLng() == null || fragment.bitmap == null) {
            return;
        }
        LatLng latLng = new LatLng(place.getLat(), place.getLng());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13.0f));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1.0f);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(fragment.bitmap));
        markerOptions.position(latLng);
        map.addMarker(markerOptions);
    }
}

/*
 * Handles a tap on the add-place map: the tapped coordinates are stored on the activity, the map
 * is cleared and given one marker there, the camera animates to it, and the activity is flagged as
 * having a placed marker.
 */
package app.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.soltator.activities.AddPlaceActivity;

/**
 * Moves the place's pin to where the map is tapped and centres the map on it.
 */
public final class AddPlaceMapClickListener implements GoogleMap.OnMapClickListener {
    public final AddPlaceActivity activity;

    public AddPlaceMapClickListener(AddPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        AddPlaceActivity addPlaceActivity = this.activity;
        addPlaceActivity.latitude = latLng.latitude;
        addPlaceActivity.longitude = latLng.longitude;
        // Clearing first removes the previous pin and any other overlays, so repeated taps leave
        // exactly one marker.
        addPlaceActivity.googleMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        // With no icon set, the marker keeps the Maps SDK default icon.
        if (addPlaceActivity.markerIcon != null) {
            markerOptions.icon(addPlaceActivity.markerIcon);
        }
        addPlaceActivity.googleMap.addMarker(markerOptions);
        addPlaceActivity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        addPlaceActivity.markerPlaced = true;
    }
}

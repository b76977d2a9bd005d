/*
 * Sets up the add-place map once it is ready. It stores the map on the activity. When a location
 * permission is held, it shows the my-location layer and centres the camera on the device's last
 * known position. After that it always hides the built-in my-location button and installs an
 * AddPlaceMapClickListener, so taps on the map reach the activity.
 */
package app.listeners;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.soltator.activities.AddPlaceActivity;

import analytics.Analytics;
import androidx.core.content.ContextCompat;
import app.util2.GoogleSignInHelper;

public final class AddPlaceMapCallback implements OnMapReadyCallback {
    public final AddPlaceActivity activity;

    @Override
    public final void onMapReady(GoogleMap mapController) {
        AddPlaceActivity addPlaceActivity = this.activity;
        // Stored first because every later step, and the click listener, reads the map back from
        // this activity field.
        addPlaceActivity.googleMap = mapController;
        // The map setup runs when fine location is granted, or when coarse location is
        // granted.
        if (ContextCompat.checkSelfPermission(addPlaceActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(addPlaceActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            GoogleMap locationMap = addPlaceActivity.googleMap;
            locationMap.setMyLocationEnabled(true);
            GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper(addPlaceActivity);
            Location location = null;
            googleSignInHelper.connectWithAccount(null);
            try {
                Context baseContext = addPlaceActivity.getBaseContext();
                // getLastLocation is called only with a non-null client and fine permission; with
                // coarse permission alone, location stays null.
                if (googleSignInHelper.apiClient != null && ContextCompat.checkSelfPermission(baseContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    location = LocationServices.FusedLocationApi.getLastLocation(googleSignInHelper.apiClient);
                }
                // The camera is moved twice. The second move, to zoom 17 with tilt and bearing 0,
                // is the position the map ends at.
                addPlaceActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13.0f));
                LatLng latLng2 = new LatLng(location.getLatitude(), location.getLongitude());
                CameraPosition cameraPosition = new CameraPosition(latLng2, 17.0f, 0.0f, 0.0f);
                GoogleMap positionMap = addPlaceActivity.googleMap;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                positionMap.moveCamera(cameraUpdate);
            } catch (Exception e) {
                Log.e("AddPlaceActivity", "Exception: " + e);
                Analytics.getInstance().recordException(e);
            }
        }
        GoogleMap uiMap = addPlaceActivity.googleMap;
        uiMap.getUiSettings().setMyLocationButtonEnabled(false);
        GoogleMap listenerMap = addPlaceActivity.googleMap;
        AddPlaceMapClickListener mapListener = new AddPlaceMapClickListener(addPlaceActivity);
        listenerMap.setOnMapClickListener(mapListener);
    }

    public AddPlaceMapCallback(AddPlaceActivity addPlaceActivity) {
        this.activity = addPlaceActivity;
    }
}

/*
 * Handles two asynchronous results for the location picker fragment. One is the
 * location-permission result launched from the fragment's mapReadyCallback; the other is the
 * device's last known location. When every requested permission is granted, the blue my-location
 * layer is turned on. If no initial location came with the screen, it marks the next camera idle
 * to fetch pickup locations and asks the fused client for the last location. A fresh instance
 * receives that location and moves the camera there.
 */
package locationpicker;

import android.location.Location;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Iterator;
import java.util.Map;


public final class LocationCallbacks implements ActivityResultCallback, OnSuccessListener {

    public final LocationPickerFragmentBase fragment;

    public LocationCallbacks(LocationPickerFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        LocationPickerFragmentBase frag = fragment;
        Map<String, Boolean> result2 = (Map<String, Boolean>) result;

        Log.e("activityResultLauncher", "" + result2.toString());
        boolean isAllPermissionsGranted = !result2.isEmpty();
        Iterator iterator = result2.values().iterator();

        while(true) {
            while(iterator.hasNext()) {
                Boolean result3 = (Boolean)iterator.next();
                // All values must be true. An empty result map counts as not granted and leaves
                // my-location off.
                if (isAllPermissionsGranted && result3) {
                    isAllPermissionsGranted = true;
                } else {
                    isAllPermissionsGranted = false;
                }
            }

            if (isAllPermissionsGranted) {
                // mapController is already set here, because the permission request is launched
                // from onMapReady only after the map is stored.
                GoogleMap map = frag.mapController;
                map.setMyLocationEnabled(true);
                if (frag.initialLocation == null) {
                    // Makes the next camera idle that a swipe did not cause fetch pickup
                    // locations. This is set even when placesClient is null and no last-location
                    // request follows.
                    frag.hasInitialLocation = true;
                    FusedLocationProviderClient pc = frag.placesClient;
                    if (pc != null) {
                        // The new instance's onSuccess gets the location, not onActivityResult.
                        pc.getLastLocation().addOnSuccessListener(new LocationCallbacks(frag));
                    }
                }
            }
            break;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        LocationPickerFragmentBase frag = fragment;
        Location location = (Location) result;
        // The fused client can report null when no fix exists; the camera then stays where it is.
        if (location != null) {
            // Converted to the app's own Location type; moveCameraTo zooms to level 14 and does
            // nothing if the map is not ready.
            frag.moveCameraTo(new com.soltator.restmanager.vivinomodels.Location(
                    location.getLatitude(), location.getLongitude()));
        }
    }
}

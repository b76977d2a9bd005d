package app.listeners;

import android.content.Context;
import android.location.Location;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.soltator.activities.AddPlaceActivity;

import analytics.Analytics;
import androidx.core.content.ContextCompat;
import dynamic.ObjectWrapper;
import app.util2.GoogleSignInHelper;
import location.LocationServices;
import maps.delegate.CameraUpdateFactoryDelegate;
import maps.MapClickListenerWrapper;
import maps.MapController;
import maps.OnMapReadyCallback;
import mapserrors.AuthError;
import preconditions.Preconditions;
import support.ErrorParser;

public final class AddPlaceMapCallback implements OnMapReadyCallback {
    public final AddPlaceActivity activity;

    @Override
    public final void onMapReady(MapController mapController) {
        AddPlaceActivity addPlaceActivity = this.activity;
        addPlaceActivity.googleMap = mapController;
        // The map setup runs when fine location is granted, or when coarse location is not
        // granted.
        if (ContextCompat.checkSelfPermission(addPlaceActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(addPlaceActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            MapController locationMap = addPlaceActivity.googleMap;
            try {
                locationMap.delegate.enableMyLocation();
            } catch (RemoteException e) {
                // Remote map errors are rethrown unchecked rather than handled.
                throw new AuthError(e);
            }
            GoogleSignInHelper googleSignInHelper = new GoogleSignInHelper(addPlaceActivity);
            Location location = null;
            // The last location is read from this client; without the client or fine permission,
            // location stays null.
            googleSignInHelper.connectWithAccount(null);
            try {
                Context baseContext = addPlaceActivity.getBaseContext();
                if (googleSignInHelper.apiClient != null && ContextCompat.checkSelfPermission(baseContext, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    location = LocationServices.FusedLocationApi.getLastLocation(googleSignInHelper.apiClient);
                }
                // A null location throws here; the catch below logs and records it, so the camera
                // is left where it is.
                addPlaceActivity.googleMap.moveCamera(ErrorParser.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 13.0f));
                LatLng latLng2 = new LatLng(location.getLatitude(), location.getLongitude());
                // Zooms to the city level (13) first, then moves to street level (17) with no
                // bearing or tilt.
                CameraPosition cameraPosition = new CameraPosition(latLng2, 17.0f, 0.0f, 0.0f);
                MapController positionMap = addPlaceActivity.googleMap;
                androidx.appcompat.app.q_2 cameraUpdate;
                try {
                    CameraUpdateFactoryDelegate cameraUpdateDelegate = ErrorParser.cameraUpdateDelegate;
                    // Throws if the camera update factory was never initialized; that failure is
                    // also caught and logged.
                    Preconditions.checkNotNull(cameraUpdateDelegate, "CameraUpdateFactory is not initialized");
                    ObjectWrapper objectWrapper = cameraUpdateDelegate.newCameraPosition(cameraPosition);
                    cameraUpdate = new androidx.appcompat.app.q_2(objectWrapper);
                } catch (RemoteException e) {
                    throw new AuthError(e);
                }
                positionMap.moveCamera(cameraUpdate);
            } catch (Exception e) {
                Log.e("AddPlaceActivity", "Exception: " + e);
                Analytics.getInstance().recordException(e);
            }
        }
        MapController uiMap = addPlaceActivity.googleMap;
        try {
            // Always runs, whatever the permission outcome, so the location button stays hidden.
            uiMap.delegate.hideLocationButton();
        } catch (RemoteException e2) {
            throw new AuthError(e2);
        }
        MapController listenerMap = addPlaceActivity.googleMap;
        com.facebook.appevents.ml.a_2 mapListener = new com.facebook.appevents.ml.a_2(addPlaceActivity, 18);
        try {
            listenerMap.delegate.setMapListener(new MapClickListenerWrapper(mapListener));
            return;
        } catch (RemoteException e2) {
            throw new AuthError(e2);
        }
    }

    public AddPlaceMapCallback(AddPlaceActivity addPlaceActivity) {
        this.activity = addPlaceActivity;
    }
}

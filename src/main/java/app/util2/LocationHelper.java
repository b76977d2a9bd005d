/*
 * Gets a single device location and reports location and screen states to a listener. The
 * constructor builds a GoogleApiClient for fused location, auto-managed by the activity's
 * lifecycle. Once connected, it reports a recent cached fix at once and asks for one fresh
 * high-accuracy update. checkLocationSettings reads providers and the system location mode. Every
 * outcome goes through handleState, which maps each event to one listener call, and lastLocation
 * holds the fix those calls use.
 */
package app.util2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.util.CompatUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.Objects;

public final class LocationHelper implements com.google.android.gms.location.LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static counter, so each helper built in the process gets its own id for enableAutoManage,
     * which rejects two managed clients with the same id in one activity.
     */
    public static int clientId = 1;
    public final String tag = LocationHelper.class.getSimpleName();
    public GoogleApiClient apiClient;
    public AppCompatActivity activity;
    public LocationManager locationManager;
    public LocationListener listener;
    public Location lastLocation;

    public LocationHelper(AppCompatActivity activity, LocationListener listener) {
        this.activity = activity;
        this.listener = listener;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        int clientId = LocationHelper.clientId;
        LocationHelper.clientId++;
        builder.enableAutoManage(activity, clientId, this);
        // A connection failure is reported as a missing location even before the onConnectionFailed override runs.
        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public final void onConnectionFailed(ConnectionResult connectionResult) {
                String tag = LocationHelper.this.tag;
                listener.showLocationNotFound();
            }
        });
        apiClient = builder.build();
    }

    public final void checkLocationSettings() {
        // With both GPS and network providers off, the user is sent to the permission screen, and
        // the mode check is skipped.
        if (!isGpsEnabled() && !isNetworkEnabled()) {
            handleState(LocationEvent.NO_LOCATION_PERMISSION_SCREEN);
        } else {
            int locationMode;
            try {
                // A missing setting is treated as 0, location off, which counts as disagreed.
                locationMode = Settings.Secure.getInt(activity.getContentResolver(), "location_mode");
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                locationMode = 0;
            }
            // Anything but high accuracy mode counts as no consent
            if (locationMode != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                handleState(LocationEvent.LOCATION_CONSENT_DISAGREED);
            }
        }
    }

    public final boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled("gps");
    }

    public final boolean isNetworkEnabled() {
        return locationManager != null && locationManager.isProviderEnabled("network");
    }

    /**
     * All nine events map to one listener call each; a null event calls nothing.
     * DOWNLOAD_LOCATION_LIST needs lastLocation to be non-null, while LOCATION_FOUND passes it
     * through even when null.
     */
    public final void handleState(LocationEvent event) {
        Objects.toString(event);
        if (event == LocationEvent.LOCATION_FOUND) {
            listener.onLocationReceived(lastLocation);
        } else if (event == LocationEvent.LATLNG_NOT_FOUND) {
            listener.showLocationNotFound();
        } else if (event == LocationEvent.DOWNLOAD_LOCATION_LIST) {
            listener.onCoordinatesReceived(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else if (event == LocationEvent.NO_LOCATION_SCREEN) {
            listener.showLocationUnsupported();
        } else if (event == LocationEvent.NO_LOCATION_PERMISSION_SCREEN) {
            listener.showLocationPermissionRequired();
        } else if (event == LocationEvent.NO_INTERNET_SCREEN) {
            listener.showOfflineState();
        } else if (event == LocationEvent.SET_SEARCH_BUTTON_ENABLE) {
            listener.enableSearch();
        } else if (event == LocationEvent.SET_SEARCH_BUTTON_DISABLED) {
            listener.disableSearch();
        } else if (event == LocationEvent.LOCATION_CONSENT_DISAGREED) {
            listener.showLocationDisagreed();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        LocationRequest create = LocationRequest.create();
        // 100 is PRIORITY_HIGH_ACCURACY; with one update requested, updates stop after the first
        // fix.
        create.setPriority(100);
        create.setNumUpdates(1);
        create.setInterval(300000L);
        // 0 is PERMISSION_GRANTED; without fine location permission nothing is requested and the
        // listener gets no callback.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            com.google.android.gms.location.FusedLocationProviderApi locationApi = LocationServices.FusedLocationApi;
            lastLocation = locationApi.getLastLocation(apiClient);
            // A cached fix younger than 300000 ms, or five minutes, is delivered at once. A fix 4
            // minutes old is sent and one 6 minutes old is not. A fresh update is still requested,
            // so the listener may receive two locations.
            if (lastLocation != null && System.currentTimeMillis() - lastLocation.getTime() < 300000L) {
                listener.onLocationReceived(lastLocation);
            }
            locationApi.requestLocationUpdates(apiClient, create, this);
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // With a network the failure is shown as location not found; without one, as the offline
        // state.
        if (CompatUtils.isNetworkConnected()) {
            handleState(LocationEvent.LATLNG_NOT_FOUND);
        } else {
            handleState(LocationEvent.NO_INTERNET_SCREEN);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Stored first so the LOCATION_FOUND call passes this new fix, and search is enabled
        // before the location arrives.
        lastLocation = location;
        handleState(LocationEvent.SET_SEARCH_BUTTON_ENABLE);
        handleState(LocationEvent.LOCATION_FOUND);
    }

    public enum LocationEvent {
        LOCATION_CONSENT_DISAGREED,
        LOCATION_FOUND,
        LATLNG_NOT_FOUND,
        DOWNLOAD_LOCATION_LIST,
        NO_LOCATION_SCREEN,
        NO_LOCATION_PERMISSION_SCREEN,
        NO_INTERNET_SCREEN,
        SET_SEARCH_BUTTON_ENABLE,
        SET_SEARCH_BUTTON_DISABLED
    }
}

/*
 * Starts a single location fix for an address-finder screen and reports status back on the UI
 * thread. requestLocation first checks that a geocoder backend exists and turns on the host
 * activity's loading state. It then asks the settings client whether device settings satisfy a
 * one-update location request. Success goes to a listener that gets this locator and the fused
 * location client, and failure to a dispatcher that gets this locator. The host field is typed as
 * the interface, but both uses cast it to AddressFinderBinding.
 */
package app.checkout2;

import android.annotation.SuppressLint;
import android.location.Geocoder;

import app.tasks2.MessageTask;

import checkout.AddressFinderBinding;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.util.ArrayList;

public final class AddressLocator {
    public static final int DEFAULT_STATE = 0;
    public final AddressLocatorHost host;

    public AddressLocator(final AddressFinderBinding host) {
        this.host = host;
    }

    /**
     * Posts a message task carrying the code to the activity's UI thread, so it can be called from
     * a background callback.
     */
    public final void showStatus(final int n) {
        ((AddressFinderBinding)this.host).activity.runOnUiThread(new MessageTask(n, 1, this));
    }

    @SuppressLint({ "MissingPermission" })
    public final void requestLocation() {
        // When Geocoder reports no backend, the method returns before the loading state is set, so
        // nothing is requested.
        if (!Geocoder.isPresent()) {
            return;
        }
        ((AddressFinderBinding)this.host).activity.setLoading(true);
        final LocationRequest locationRequest = LocationRequest.create();
        // Priority 100 is LocationRequest's high-accuracy constant, and a single update makes the
        // request end after the first fix.
        locationRequest.setPriority(100);
        locationRequest.setNumUpdates(1);
        // The settings request wraps this one location request; the two flags (always show, needs BLE) stay
        // false.
        final ArrayList list = new ArrayList();
        list.add(locationRequest);
        final SettingsClient settingsClient = LocationServices.getSettingsClient(((AddressFinderBinding)this.host).activity);
        final LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(list).build();
        final com.google.android.gms.tasks.Task settingsTask = settingsClient.checkLocationSettings(locationSettingsRequest);
        // Both listeners are registered against the activity, so the Tasks API drops them when
        // that activity stops.
        settingsTask.addOnSuccessListener(((AddressFinderBinding)this.host).activity, new com.facebook.login.LocationSettingsSuccessListener(this, LocationServices.getFusedLocationProviderClient(((AddressFinderBinding)this.host).activity))).addOnFailureListener(((AddressFinderBinding)this.host).activity, new com.facebook.appevents.ml.CallbackDispatcher(this, 24));
    }

    public interface AddressLocatorHost {
    }
}

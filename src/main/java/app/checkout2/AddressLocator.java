package app.checkout2;

import android.annotation.SuppressLint;
import android.location.Geocoder;

import app.tasks2.MessageTask;

import checkout.AddressFinderBinding;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;

import y7.t_2;

/**
 * Checks location settings before reading a position for the address finder; the host must be an
 * AddressFinderBinding, since every use casts to it.
 */
public final class AddressLocator {
    public final AddressLocatorHost host;

    public AddressLocator(final AddressFinderBinding host) {
        this.host = host;
    }

    /**
     * Posted to the UI thread because callers may run on other threads.
     */
    public final void showStatus(final int n) {
        ((AddressFinderBinding)this.host).activity.runOnUiThread(new MessageTask(n, 1, this));
    }

    @SuppressLint({ "MissingPermission" })
    public final void requestLocation() {
        // Returns early with no loading state when no Geocoder backend exists, since a location
        // fix could not be turned into an address.
        if (!Geocoder.isPresent()) {
            return;
        }
        ((AddressFinderBinding)this.host).activity.setLoading(true);
        final LocationRequest locationRequest = LocationRequest.S0();
        locationRequest.W0(100);
        locationRequest.f = 1;
        // The settings request wraps this one location request; the two false flags are passed as
        // given.
        final ArrayList list = new ArrayList();
        list.add(locationRequest);
        final x7.d_2<x7.a_2.d_2.c_2> settingsClient = new t8.i_2(((AddressFinderBinding)this.host).activity);
        final LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest(list, false, false);
        final t_2.a_2 builder = t_2.builder();
        builder.a = new b1.d_2(locationSettingsRequest, 5);
        builder.d = 2426;
        final com.google.android.gms.tasks.Task settingsTask = settingsClient.doRead(builder.a());
        settingsTask.f(((AddressFinderBinding)this.host).activity, new com.facebook.login.e_2(this, new t8.c_2(((AddressFinderBinding)this.host).activity))).u(((AddressFinderBinding)this.host).activity, new com.facebook.appevents.ml.a_2(this, 24));
    }

    public interface AddressLocatorHost {
    }
}

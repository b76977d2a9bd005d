package com.facebook.login;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnSuccessListener;

import app.callbacks.CallbackDispatcher2;
import app.callbacks.SurveyFragmentHolder;
import app.checkout2.AddressLocator;
import checkout.AddressFinderBinding;

/**
 * AddressLocator's next step once the location settings are on: one fix of the device's position
 * at high accuracy (priority 100, as the settings were checked for), which the locator turns into
 * an address (CallbackDispatcher2 tag 12) or, failing, into the location error
 * (SurveyFragmentHolder kind 19).
 */
public final class LocationSettingsSuccessListener implements OnSuccessListener<Object> {

    public final Object target;
    public final Object payload;

    public LocationSettingsSuccessListener(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @SuppressLint("MissingPermission")
    @Override
    public final void onSuccess(Object settingsResponse) {
        AddressLocator locator = (AddressLocator) target;
        FusedLocationProviderClient client = (FusedLocationProviderClient) payload;
        Activity activity = ((AddressFinderBinding) locator.host).activity;
        client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(activity, new CallbackDispatcher2(locator, 12))
                .addOnFailureListener(activity, new SurveyFragmentHolder(locator, 19));
    }
}

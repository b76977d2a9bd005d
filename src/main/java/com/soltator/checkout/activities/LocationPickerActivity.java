package com.soltator.checkout.activities;

import android.os.Bundle;

import checkout.LocationPickerActivityBase;
import com.soltator.checkout.fragments.LocationPickerFragment;

/**
 * Concrete activity; it hosts the pickup location picker, which reads this activity's intent and
 * sets its result.
 */
public class LocationPickerActivity extends LocationPickerActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new LocationPickerFragment()).commit();
        }
    }
}

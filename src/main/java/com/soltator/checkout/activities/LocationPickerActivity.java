package com.soltator.checkout.activities;

import checkout.LocationPickerActivityBase;

/**
 * Concrete activity; all behaviour comes from the base class.
 */
public class LocationPickerActivity extends LocationPickerActivityBase {
}

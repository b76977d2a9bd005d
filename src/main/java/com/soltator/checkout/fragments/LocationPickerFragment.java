/*
 * Subclass of HiltLocationPickerBase that adds no members; all behavior is inherited.
 */
package com.soltator.checkout.fragments;

import locationpicker.HiltLocationPickerBase;

public class LocationPickerFragment extends HiltLocationPickerBase {
}

/*
 * Empty subclass; all picker behaviour comes from QuantityPickerHiltBase.
 */
package com.soltator.fragments;

import app.profile.QuantityPickerHiltBase;

public class QuantityPickerBottomSheetDialogFragment extends QuantityPickerHiltBase {
}

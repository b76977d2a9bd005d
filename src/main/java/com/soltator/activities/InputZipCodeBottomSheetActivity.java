package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment;

/**
 * Hosts the zip code bottom sheet over the calling screen; closing the sheet finishes this
 * activity. The extras (arg_model, countryCode, source_string, ARG_FROM_PILL,
 * ARG_SHOPPING_CART_ID) become the sheet's arguments, the source under "source".
 */
public class InputZipCodeBottomSheetActivity extends BaseGooglePayActivity {

    public static final String TAG = "InputZipCodeBottomSheet";

    /** The sheet's host (ViewHost); it shows no loading view of its own. */
    @Override
    public final View getView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        arguments.putString("source", getIntent().getStringExtra("source_string"));
        InputZipCodeBottomSheetDialogFragment sheet = new InputZipCodeBottomSheetDialogFragment();
        sheet.setArguments(arguments);
        sheet.show(getSupportFragmentManager(), TAG);
    }
}

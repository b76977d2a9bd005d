package com.soltator.activities;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;

/**
 * Hosts the quantity picker bottom sheet (QuantityPickerLauncher's extras become its arguments);
 * the sheet hands the chosen quantity to this activity (ViewHost.setCallback), which adds it to
 * the cart and goes on to checkout; closing the sheet finishes the activity.
 */
public class QuantityPickerBottomSheetActivity extends BaseGooglePayActivity {

    public static final String TAG = "QuantityPickerBottomSheet";

    /** Shown by the base while the cart is being updated. */
    public ProgressBar progressView;

    @Override
    public final View getView() {
        return progressView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        progressView = new ProgressBar(this);
        progressView.setVisibility(View.GONE);
        root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        if (savedInstanceState != null) {
            return;
        }
        QuantityPickerBottomSheetDialogFragment sheet = new QuantityPickerBottomSheetDialogFragment();
        sheet.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
        sheet.show(getSupportFragmentManager(), TAG);
    }
}

/*
 * Shows a confirmation as a bottom sheet under a transparent status bar. The screen is left by
 * swiping the sheet away, tapping the transparent area or pressing done; the last two are handled
 * by listeners built from this activity and a number.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.dialog.listeners.ClickListener;
import app.profile.ViewClickHandler;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

public class ReportSubmittedActivityWithBottomSheetBehaviour extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_submitted_with_bottom_sheet_behaviour);

        Window window = getWindow();
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        View contentView = findViewById(R.id.container);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(contentView);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 5 is BottomSheetBehavior.STATE_HIDDEN, so once the sheet is dragged fully down
                // the activity finishes and no empty screen is left behind.
                if (newState == 5) {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        final View transparent = findViewById(R.id.clickable_container);
        transparent.setOnClickListener(new ClickListener(this, 16));

        final View done = findViewById(R.id.done);
        done.setOnClickListener(new ViewClickHandler(this, 15));
    }
}

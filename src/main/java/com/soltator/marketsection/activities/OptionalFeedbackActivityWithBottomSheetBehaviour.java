/*
 * Shows a bottom sheet holding a feedback text field that takes focus as soon as the screen opens.
 * Dragging the sheet until it is hidden closes the activity. Clicks on the done button go to a
 * ViewClickHandler built with this activity.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;

public class OptionalFeedbackActivityWithBottomSheetBehaviour extends BaseActivity {

    public EditText feedbackInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_optional_feedback_with_bottom_sheet_behaviour);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));
        BottomSheetBehavior.from(findViewById(R.id.container)).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                   supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        feedbackInput = findViewById(R.id.feedback);
        // Focus goes straight to the input, so typing can start without a tap.
        feedbackInput.requestFocus();
        findViewById(R.id.done).setOnClickListener(new app.profile.ViewClickHandler(this, 13));
    }
}

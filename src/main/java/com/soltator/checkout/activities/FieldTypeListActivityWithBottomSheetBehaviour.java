/*
 * Bottom-sheet variant of the field value list. It inflates a bottom sheet layout in initViews,
 * makes the status bar transparent, and finishes the activity when the sheet is swiped to the
 * hidden state.
 */
package com.soltator.checkout.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.views.databinding.ActivityFieldTypeListWithBottomSheetBehaviourBinding;

public class FieldTypeListActivityWithBottomSheetBehaviour extends BaseFieldTypeListActivity {
    public ActivityFieldTypeListWithBottomSheetBehaviourBinding binding;

    @Override
    public final void initViews() {
        binding = ActivityFieldTypeListWithBottomSheetBehaviourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        recyclerView = binding.recyclerView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        // Sheet handling is skipped if no list view was set. BottomSheetBehavior.from throws if
        // the view's layout params do not carry a BottomSheetBehavior, so the layout must declare
        // one on this view.
        if (recyclerView != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(recyclerView);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        supportFinishAfterTransition();
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            });
        }
    }
}

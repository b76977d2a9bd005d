/*
 * onCreate reads the reason type and closes the screen if there is none. It then hooks up two ways
 * to close without a result: hiding the sheet and tapping the view. For SUB_REASONS, it shows the
 * list passed in the intent at once. For SKIP and CANCEL, it loads the list from the backend with
 * a progress bar. showReasons builds the adapter with this activity as its callback, and the
 * reasonType field ties these steps together.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.adapters.WineClubReasonSections;
import app.network3.UserSession;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.WineClubReason;
import com.soltator.views.databinding.ActivityReasonWithBottomSheetBehaviourBinding;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A bottom sheet that asks why the user skips a wine club box or cancels the subscription, or,
 * for a reason that has them, which of its sub-reasons applies. Picking a row returns the reason
 * type and the chosen reason as the result.
 */
public class ReasonActivityWithBottomSheetBehaviour extends BaseActivity implements WineClubReasonSections.ReasonCallback {

    /**
     * SKIP and CANCEL choose which backend list is loaded; SUB_REASONS takes its list from the
     * intent.
     */
    public enum ReasonType {
        SKIP,
        CANCEL,
        SUB_REASONS
    }

    /**
     * Set once in onCreate and read again by showReasons.
     */
    public ReasonType reasonType;
    public ActivityReasonWithBottomSheetBehaviourBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReasonWithBottomSheetBehaviourBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        reasonType = (ReasonType) getIntent().getSerializableExtra("WINE_CLUB_REASON_TYPE");
        if (reasonType == null) {
            supportFinishAfterTransition();
            return;
        }

        // Dragging the sheet fully down closes the screen without a result.
        BottomSheetBehavior.from(binding.recyclerView).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the hidden state closes the screen; dragging to other states is ignored.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // A tap on this view also closes the screen without a result.
        binding.view.setOnClickListener(v -> supportFinishAfterTransition());

        // Sub-reasons come with the intent, so no request or progress bar is needed.
        if (reasonType == ReasonType.SUB_REASONS) {
            showReasons((List<WineClubReason>) getIntent().getSerializableExtra("WINE_CLUB_SUB_REASONS"));
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // SKIP asks for the skip reasons; CANCEL asks for the unsubscribe reasons.
        Call<List<WineClubReason>> call = reasonType == ReasonType.SKIP
                ? UserSession.getRestInterface().getSkipReasons()
                : UserSession.getRestInterface().getUnsubscribeReasons();
        call.enqueue(new Callback<List<WineClubReason>>() {
            @Override
            public void onResponse(Call<List<WineClubReason>> call, Response<List<WineClubReason>> response) {
                // Hidden on every outcome before deciding what to show.
                binding.progressBar.setVisibility(View.GONE);
                // A successful answer with an empty list closes the screen as well, e.g. a 200
                // carrying [] shows nothing.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    showReasons(response.body());
                } else {
                    supportFinishAfterTransition();
                }
            }

            @Override
            public void onFailure(Call<List<WineClubReason>> call, Throwable t) {
                binding.progressBar.setVisibility(View.GONE);
                supportFinishAfterTransition();
            }
        });
    }

    public final void showReasons(List<WineClubReason> reasons) {
        // The flag after this is true for SKIP and CANCEL and false for SUB_REASONS.
        binding.recyclerView.setAdapter(new WineClubReasonSections(this, null, null, reasons, this, reasonType != ReasonType.SUB_REASONS, false));
    }
}

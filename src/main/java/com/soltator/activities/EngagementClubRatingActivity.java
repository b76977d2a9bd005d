/*
 * Shows a wine-club engagement card and finishes at once unless both the card id and club id
 * extras are present. After logging the view, it sets the seen flag and raises a per-card display
 * counter. It then fills the image, title, subtitle and button from the card's resources, and the
 * button logs the tap and closes the screen. Cards TWENTY_TWO and TWENTY_FOUR also reveal a bottom
 * mask and observe a club preview view model.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.views.databinding.ActivityEngagementClubRatingBinding;

import engagement.EngagementCard;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import app.util2.EngagementCardPicker;
import app.util2.ViewModelHelper;

import app.viewmodel.tasks.WineClubPreviewViewModel;

public class EngagementClubRatingActivity extends EngagementBaseActivity {
    public static final int ZERO_VALUE = 0;
    public ActivityEngagementClubRatingBinding binding;
    public EngagementCard engagementCard;
    public MixedCaseWithCosts wineClub;
    public Long wineClubId;
    public int option2BottleCount;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEngagementClubRatingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.getRoot(), binding.toolbar);

        int defaultValue = EngagementCardPicker.NONE;
        // Both extras are required; otherwise engagementId becomes -1 and the check below finishes
        // the screen. The bottle count defaults to -1 when its own extra is absent.
        if (getIntent().hasExtra("engagement_id") && getIntent().hasExtra("AVAILABLE_WINE_CLUB_ID")) {
            engagementId = getIntent().getIntExtra("engagement_id", -1);
            wineClubId = getIntent().getLongExtra("AVAILABLE_WINE_CLUB_ID", -1);
            option2BottleCount = getIntent().getIntExtra("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", -1);
        } else {
            engagementId = -1;
        }

        // Exits before any tracking or preference write when the two extras were not both present.
        if ((engagementId == -1) || (wineClubId == null)) {
            supportFinishAfterTransition();
            return;
        }

        analytics.track(AnalyticsEvent.ENGAGEMENT_CARD_SCREEN_SHOW, "Card id", engagementId);
        preferences.edit().putBoolean("EngagementCard-" + engagementId + CoreApplication.getUserId(), true).apply();
        // This counter is keyed by card id alone, not by adventure; a stored 4 becomes 5 on each
        // open.
        preferences.edit().putInt("EngagementCardDisplayed-" + engagementId, preferences.getInt("EngagementCardDisplayed-" + engagementId, 0) + 1).apply();

        engagementCard = EngagementCard.fromId(engagementId);
        binding.imageView.setImageResource(engagementCard.content.imageRes);
        binding.title.setText(engagementCard.content.titleRes);
        binding.subTitle.setText(engagementCard.content.subtitleRes);
        binding.button.setText(engagementCard.content.buttonRes);
        binding.button.setOnClickListener(view -> {
            analytics.track(AnalyticsEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "Card id", engagementId, "Action Button ID", 0);
            supportFinishAfterTransition();
        });

        if (EngagementCard.TWENTY_TWO.content.id == engagementId || EngagementCard.TWENTY_FOUR.content.id == engagementId) {
            binding.bottomMask.setVisibility(View.VISIBLE);
            ViewModelHelper.getInstance();
            WineClubPreviewViewModel wineClubPreviewViewModel = new ViewModelProvider(this).get(WineClubPreviewViewModel.class);
            // Each club value is passed to a LiveDataObserver built with this activity; both
            // observers are bound to this activity's lifecycle.
            wineClubPreviewViewModel.wineClub.observe(this, wineClub -> {
                new androidx.lifecycle.LiveDataObserver(this, 11).onChanged(wineClub);
            });

            wineClubPreviewViewModel.status.observe(this, wineClubLoadingStatus -> {
            });
        }
    }

}

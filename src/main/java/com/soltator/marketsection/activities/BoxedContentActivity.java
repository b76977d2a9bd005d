/*
 * Shows the wines of a mixed case in a pager for a wine club, with a continue button and a "why
 * these wines" button. setupContent reads the club id, club, price tier and source label from the
 * extras. With a valid id and a case it sets a pager adapter that carries analytics key-value
 * pairs; otherwise it finishes. The show and action analytics events come from intent extras, and
 * the action event also sets the type label. Deep links do nothing here.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.adapters.MixedCasePagerAdapter;
import app.analytics.AnalyticsTracker;
import app.social.friends.ForwardingCallback;
import app.activity.contract.ActivityResultIntentContract;
import app.profile.SharedClickListener;
import app.dialog.listeners.ClickDispatcher;

import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

import java.io.Serializable;
import java.util.ArrayList;

public class BoxedContentActivity extends BaseMixedCaseActivity {

    public static final int INITIAL_INDEX = 0;
    public WineClub wineClub;
    public long wineClubId;
    public int priceTier;
    public View continueButton;
    public View whyTheseWinesButton;



    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultIntentContract(), new ForwardingCallback(this));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_boxed_content;
    }

    @Override
    public final int getNavigationIconId() {
        return R.drawable.ic_close_smoke_24dp;
    }

    @Override
    public final void bindViews() {
        continueButton = findViewById(R.id.txt_continue);
        whyTheseWinesButton = findViewById(R.id.btn_why_these_wines);
    }

    @Override
    public final void setupContent(Bundle bundle) {
        // -1 marks a missing club id, which makes the screen finish below. priceTier defaults to
        // 1, and sourceLabel to "Mixed-case".
        wineClubId = bundle.getLong("wine_club_id", -1L);
        wineClub = (WineClub) bundle.getSerializable("wine_club");
        priceTier = bundle.getInt("price_tier", 1);
        sourceLabel = bundle.getString("mixed_case_source", "Mixed-case");

        if (wineClubId != -1L && mixedCase != null) {
            // Alternating keys and values, for example "Club ID", 42, "Type", "Signup", "Page",
            // "Box content".
            ArrayList<Serializable> analyticsInfo = new ArrayList<>();
            analyticsInfo.add("Club ID");
            analyticsInfo.add(wineClubId);
            analyticsInfo.add("Type");
            analyticsInfo.add(getTypeLabel());
            analyticsInfo.add("Page");
            analyticsInfo.add("Box content");
            viewPager.setAdapter(
                    new MixedCasePagerAdapter(getSupportFragmentManager(), mixedCase, source, getTrackingAction(), analyticsInfo));

        } else {
            supportFinishAfterTransition();
        }
        // The show event is tracked with the same pairs, and this also happens on the branch that
        // finishes.
        analytics.track((AnalyticsTracker.AnalyticsEvent) getIntent().getSerializableExtra("TRACKING_EVENT_SHOW"),
                "Club ID", wineClubId, "Type", getTypeLabel(), "Page", "Box content");
        continueButton.setOnClickListener(new ClickDispatcher(this, 16));
        whyTheseWinesButton.setOnClickListener(new SharedClickListener(this, 14));
    }

    @Override
    public final void handleDeepLink() {
    }

    /**
     * Gives "Signup" for the signup action and "Subscription management" for the management
     * action. Any other value gives an empty string, and so does a missing extra, since equals
     * returns false for null.
     */
    public final String getTypeLabel() {
        if (AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION.equals(getTrackingAction())) {
            return "Signup";
        }
        if (AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION.equals(getTrackingAction())) {
            return "Subscription management";
        }
        return "";
    }

    public final AnalyticsTracker.AnalyticsEvent getTrackingAction() {
        // Casts the intent extra; the result is null if the extra is absent.
        return (AnalyticsTracker.AnalyticsEvent) getIntent().getSerializableExtra("TRACKING_EVENT_ACTION");
    }
}

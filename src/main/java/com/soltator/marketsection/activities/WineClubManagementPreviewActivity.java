/*
 * Preview screen for changing an existing wine club subscription, built on the shared preview base
 * class through its hooks. onCreate hides the content and closes the screen if there is no view
 * model. Otherwise it loads the query from the pref_key_state extra and reads the subscription
 * info. Confirming builds a box preview from the loaded mixed case and sends it as an update to
 * the subscription, with a callback that handles the reply. Show and action analytics events carry
 * the subscription status and the statuses of the previous and next boxes.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.network3.UserSession;

import app.analytics.AnalyticsTracker;
import app.browse.ManagementPreviewCallback;
import app.checkout.ui.ActionClickListener;
import app.util2.MessageDialogs;

import com.soltator.jsonModels.BoxPreview;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.WineClubItem;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedContent;

import java.util.ArrayList;

public class WineClubManagementPreviewActivity extends WineClubPreviewBaseActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Read from the intent in onCreate; the analytics calls use its fields without a null check,
     * so it must be set before proceedToOrderSummary runs.
     */
    public WineClubSubscriptionInfo subscriptionInfo;

    @Override
    public final String getFailureMessage() {
        return getString(R.string.wine_club_preview_management_failure);
    }

    @Override
    public final void showOptions() {
        binding.confirmButton.setVisibility(View.VISIBLE);
        binding.confirmButton.setOnClickListener(new ActionClickListener(this, 22));
    }

    @Override
    public final void proceedToOrderSummary() {
        // Only a loaded case with at least one content entry can be submitted; otherwise a generic
        // error snackbar appears, but the action event below is still tracked.
        if (mixedCase != null && mixedCase.contents != null && !mixedCase.contents.isEmpty()) {
            // The loading overlay is shown before the request is sent.
            binding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
            BoxPreview body = new BoxPreview();
            body.merchantId = mixedCase.merchantId;
            ArrayList<WineClubItem> items = new ArrayList<>();
            // Entries lacking an item or a price are skipped, and each kept entry becomes an item
            // of price id and quantity, e.g. entries of 3 and 6 bottles give two items with those
            // quantities.
            for (MixedContent mixedContent : mixedCase.contents) {
                if (mixedContent != null
                        && mixedContent.item != null
                        && mixedContent.item.price != null
                ) {
                    items.add(new WineClubItem(mixedContent.item.price.id, mixedContent.quantity));
                }
            }
            body.items = items;
            WineClubBody wineClubBody = new WineClubBody(body);
            // The update names the club and the existing subscription; wineClub comes from the
            // base class and must not be null here.
            UserSession.getRestInterface()
                    .updateWineClubSubscription(wineClub.id, subscriptionInfo.id, wineClubBody)
                    .enqueue(new ManagementPreviewCallback(this));
        } else {
            MessageDialogs.showSnackbarResource(this, R.string.something_went_wrong_please_try_again_later);
        }
        // Each status is sent as its tracking name, or as null when the status or its box is
        // absent.
        analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION,
                "Club ID", clubId,
                "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                "Type", "Subscription management",
                "Page", "Preview",
                "Action", "Confirm change"
        );
    }

    @Override
    public final boolean shouldShowFooter() {
        return false;
    }

    @Override
    public final int getContinueButtonText() {
        return R.string.confirm_change;
    }

    @Override
    public final void showContent() {
        binding.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getSelectionTitleRes() {
        return R.string.wine_club_your_new_selection;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content starts hidden; showContent is the hook that makes it visible again.
        binding.contentView.setVisibility(View.GONE);
        // Without a view model nothing can load, so the screen closes and the extras are not read.
        if (viewModel == null) {
            supportFinishAfterTransition();
        } else {
            viewModel.updateQuery(getIntent().getStringExtra("pref_key_state"), false);
            subscriptionInfo = (WineClubSubscriptionInfo) getIntent().getSerializableExtra("wine_club_subscription_info");
            analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW,
                    "Club ID", clubId,
                    "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
                    "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ? subscriptionInfo.boxPrevious.status.getTrackingName() : null,
                    "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ? subscriptionInfo.boxNext.status.getTrackingName() : null,
                    "Type", "Subscription management",
                    "Page", "Preview"
            );
        }
    }

    @Override
    public final void onPreviewLoaded() {
        // The cast assumes the loaded case is a MixedCaseWithCosts; any other type throws
        // ClassCastException.
        mixedCaseWithCosts = (MixedCaseWithCosts) mixedCase;
        updateCostViews();
    }

    @Override
    public final void onPreviewFailed() {
    }

    @Override
    public final int getSelectedOptionIndex(Bundle savedInstanceState) {
        // The index comes only from the intent, so savedInstanceState is ignored; the default is
        // the first option, 0.
        return getIntent().getIntExtra("selected_wine_club_option_index", 0);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // True when any extra needed by this screen is missing.
    @Override
    public final boolean hasRequiredExtras() {
        return getIntent() == null

            || !getIntent().hasExtra("wine_club_id")

            || !getIntent().hasExtra("wine_club_subscription_info")

            || !getIntent().hasExtra("selected_wine_club_option_index")

            || !getIntent().hasExtra("pref_key_state");
    }

    /**
     * These hooks give the base class the management event names for the events it sends itself.
     */
    @Override
    public final AnalyticsTracker.AnalyticsEvent getActionEvent() {
        return AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
    }

    @Override
    public final AnalyticsTracker.AnalyticsEvent getShowEvent() {
        return AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW;
    }
}

/*
 * Fills in the hooks of WineClubPreviewBaseActivity for the signup preview: which texts, analytics
 * events and footer to show, how the selected price tier is restored and saved, and where to go on
 * continue. After the base setup, onCreate closes the screen when there is no view model;
 * otherwise it subscribes to the query-result and preview-status data and logs the preview page.
 * onResume refreshes the shipping-state picker and queries again with the session's state code
 * each time the screen comes back. proceedToOrderSummary passes the club, the mixed-case flag and
 * the price tier on and finishes this screen.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.callbacks.CallbackDispatcher2;
import app.checkout2.WineClubs;
import app.network3.UserSession;
import app.observers.ObserverDispatcher;
import app.util2.AnalyticsSource;
import app.util2.ShippingDestinationHelper;

import com.soltator.checkout.activities.WineClubOrderSummaryActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.marketsection.R;

public class WineClubPreviewActivity extends WineClubPreviewBaseActivity
{
    public static final int DEFAULT_FLAG;
    /**
     * Used only when the club lists more than one shipping state.
     */
    public final ShippingDestinationHelper statePicker;
    
    static {
        DEFAULT_FLAG = 0;
    }
    
    public WineClubPreviewActivity() {
        this.statePicker = new ShippingDestinationHelper();
    }
    
    @Override
    public final void showOptions() {
        // 0 is View.VISIBLE; the price rows are then bound from the club's options with the
        // current priceTier marked.
        this.binding.optionsContainer.setVisibility(0);
        WineClubs.setupPriceRecyclers(this.binding.rootLayout, this.wineClub.options, this.priceTier, new CallbackDispatcher2(this, 20));
    }
    
    @Override
    public final void proceedToOrderSummary() {
        final Intent intent = new Intent(this, WineClubOrderSummaryActivity.class);
        // Uses the same keys the presentation screen reads: the club's id under "wine_club_id" and
        // the serialized club under "wine_club".
        intent.putExtra("wine_club_id", this.wineClub.id);
        intent.putExtra("wine_club", this.wineClub);
        intent.putExtra("mixed_case", this.mixedCase);
        intent.putExtra("price_tier", this.priceTier);
        this.startActivity(intent);
        // Finishing after startActivity takes the preview out of the back stack, so Back from the
        // summary does not return here.
        this.supportFinishAfterTransition();
        this.analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", this.wineClubId, "Type", "Signup", "Page", "Preview", "Action", "Continue");
    }
    
    @Override
    public final int getSelectedOptionIndex(final Bundle bundle) {
        // Restores the tier that onSaveInstanceState stored under "current_index"; a fresh launch
        // starts at index 1.
        if (bundle != null) {
            return bundle.getInt("current_index");
        }
        return 1;
    }
    
    @Override
    public final int getContinueButtonText() {
        return R.string.continue_button;
    }
    
    @Override
    public final int getSelectionTitleRes() {
        return R.string.wine_club_set_your_price;
    }
    
    @Override
    public final void showContent() {
        // 8 is View.GONE, which hides the loading spinner.
        this.binding.loadingIndicator.setVisibility(8);
    }
    
    @Override
    public final AnalyticsTracker.AnalyticsEvent getShowEvent() {
        return AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW;
    }
    
    @Override
    public final AnalyticsTracker.AnalyticsEvent getActionEvent() {
        return AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION;
    }
    
    @Override
    public final boolean shouldShowFooter() {
        return true;
    }
    
    @Override
    public final boolean hasRequiredExtras() {
        return this.getIntent() == null || !this.getIntent().hasExtra("wine_club_id");
    }
    
    public final void showStateSelection(final WineClub wineClub) {
        // The layout is hidden first; the picker runs only for two or more states, so with zero or
        // one state nothing is shown.
        this.binding.stateSelectionLayout.getRoot().setVisibility(8);
        if (wineClub != null && wineClub.states != null && wineClub.states.size() > 1) {
            this.statePicker.pickShippingDestination(AnalyticsSource.WINE_CLUB, this, null, this.binding.rootLayout, null, wineClub.states);
        }
    }
    
    @Override
    public final void onPreviewLoaded() {
        // The loaded box carries its costs: the dispatcher's costs branch binds them and shows the content.
        new ObserverDispatcher(this, 22).onChanged(this.mixedCase);
    }
    
    @Override
    public final void onPreviewFailed() {
    }
    
    @Override
    public final String getFailureMessage() {
        // The message takes the first option's bottle count; it is null when the club or its
        // options are missing or empty.
        if (this.wineClub != null && this.wineClub.options != null && !this.wineClub.options.isEmpty()) {
            return this.getResources().getString(R.string.wine_club_preview_failure, this.wineClub.options.get(0).bottleCount);
        }
        return null;
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // With no view model there is nothing to observe, so the screen closes before any observer
        // is attached.
        if (this.viewModel == null) {
            this.supportFinishAfterTransition();
            return;
        }
        this.viewModel.queryResultLiveData.observe(this, new ObserverDispatcher(this, 21));
        this.viewModel.previewStatusLiveData.observe(this, new com.stripe.android.a_2(this, 23));
        this.analyticsTracker.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_SHOW, "Club ID", this.wineClubId, "Type", "Signup", "Page", "Preview");
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        this.showStateSelection(this.wineClub);
        this.viewModel.updateQuery(UserSession.getStateCode(), false);
    }
    
    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        // Saves priceTier under the key that getSelectedOptionIndex reads back.
        bundle.putInt("current_index", this.priceTier);
        super.onSaveInstanceState(bundle);
    }
}

/*
 * Records a filters-band click, then opens the explore results screen for a merchant and for the
 * filter category carried by a tab.
 */
package app.feedback;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.analytics.AnalyticsTracker;
import app.cards.FilterCategory;

/**
 * Utility class for navigating to ExploreResultsActivity with tracking.
 */
public final class ExploreNavigator {

    public static void openExploreResults(FragmentActivity activity, CartBackend backend, TabLayout.Tab tab) {
        // The event is logged before the intent is built, so it is recorded even when the later
        // tag cast fails.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_UPSELL_BAND, "Band type", "Filters", "Action", "Click");

        Intent intent = new Intent();
        // The activity is named by a class-name string, so this code needs no compile-time
        // reference to it.
        intent.setClassName(activity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        intent.putExtra("merchant_id", backend.merchant_id);
        // The tab's tag must hold a FilterCategory, or the cast throws.
        intent.putExtra("ARG_SELECTED_FILTER_TYPE", (FilterCategory) tab.getTag());
        activity.startActivity(intent);
    }
}

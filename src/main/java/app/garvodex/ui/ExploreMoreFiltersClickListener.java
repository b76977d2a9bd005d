/*
 * Handles the more-filters button. It records an analytics event and opens the explore results
 * screen with red and white wine types preselected, plus the current price range when both ends
 * exist. It also stores a matching GarvoDexSearch in FilterBuilder before starting that screen.
 */
package app.garvodex.ui;

import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;

import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import app.search3.FilterBuilder;
import app.util2.ExploreFilters;

public final class ExploreMoreFiltersClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        AnalyticsTracker analyticsHelper = AnalyticsTracker.getInstance();
        AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.EXPLORE_BUTTON_MORE_FILTERS;
        analyticsHelper.getClass();
        AnalyticsTracker.getInstance().track(event);
        Intent intent = new Intent();
        // The target is named by a class-name string, so a renamed activity fails only at runtime,
        // not at compile time.
        intent.setClassName(v.getContext(), "com.soltator.activities.ExploreResultsActivity");
        ArrayList<WineType> types = new ArrayList<>();
        types.add(WineType.RED);
        types.add(WineType.WHITE);
        intent.putExtra("types", types);
        Float[] pair = ExploreFilters.getPriceRange();
        Float pairCurrency = pair[0];
        // The price extras need both bounds; if either one is null, neither extra is sent.
        if (pairCurrency != null && pair[1] != null) {
            intent.putExtra("price_min", pairCurrency);
            intent.putExtra("price_max", pair[1]);
        }
        Float pairInner1 = pair[0];
        Float pairInner2 = pair[1];
        GarvoDexSearch search = new GarvoDexSearch();
        search.setWine_types(types);
        search.setFood_pairing_ids(null);
        search.setWine_style_ids(null);
        // Unlike the extras, the search always receives both bounds, including nulls.
        search.setPrice_range_minimum(pairInner1);
        search.setPrice_range_maximum(pairInner2);
        // Stored before startActivity, so the search is already set when the new screen starts.
        FilterBuilder.setSearch(search);
        v.getContext().startActivity(intent);
    }
}

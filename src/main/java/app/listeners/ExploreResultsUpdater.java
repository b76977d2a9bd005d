/*
 * Applies one page of explore results to the activity's results adapter, as a Runnable with every
 * input captured at construction. It sets the currency, merges the price map into the adapter's
 * flavorNotes, appends the vintages and their price availabilities, refreshes the subtitle, and
 * prefetches deals on the first page. It then copies the facets and refreshes the filter tab
 * alphas.
 */
package app.listeners;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MarketBackend;

import app.adapters.ExploreResultsAdapter;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ExploreResultsUpdater implements Runnable {
    public final ExploreResultsActivity activity;
    public final MarketBackend marketPrice;
    public final Map priceMap;
    public final List vintages;
    public final LongSparseArray sort;
    public final long pageOffset;

    @Override
    public final void run() {

        ExploreResultsActivity activity = this.activity;
        MarketBackend marketPrice = this.marketPrice;
        Map priceMap = this.priceMap;
        List vintages = this.vintages;
        LongSparseArray sort = this.sort;
        long pageOffset = this.pageOffset;
        // A null market price keeps the currency already on the adapter.
        if (marketPrice != null) {
            activity.resultsAdapter.currency = marketPrice.currency;
        }

        ExploreResultsAdapter adapter = activity.resultsAdapter;
        // The merge is done while holding the adapter's monitor, and the map is created on first
        // use. Later pages therefore add to the entries from earlier ones, and a duplicate key
        // takes the newer value.
        synchronized (adapter) {
           if (priceMap != null) {
              if (adapter.flavorNotes == null) {
                 adapter.flavorNotes = new HashMap<>();
              }

              adapter.flavorNotes.putAll(priceMap);
           }
        }

        adapter.appendVintages(vintages);
        adapter.setPriceAvailabilities(sort);
        activity.updateSubtitle();
        // Deals are prefetched with prefetchDeals(1, 1) only at offset 0 with at least one
        // vintage. On that page vintages must not be null, because isEmpty is called on it.
        if (pageOffset == 0L && !vintages.isEmpty()) {
           for (Vintage vintage : (List<Vintage>) vintages) {
              if (vintage.getPriceAvailability() != null && vintage.getPriceAvailability().getMarketPrice() != null && vintage.getPriceAvailability().getMarketPrice().getDiscounted_from() > 0.0F) {
                 break;
              }
           }
           activity.prefetchDeals(1, 1);
        }

        // Facets are copied from the activity on every run, replacing whatever the adapter held.
        adapter.facets = activity.facets;

        int i = 0;
        try {
           // Any exception while refreshing tabs, such as a missing header holder, is swallowed;
           // tabs after the failing one are then not updated.
           for (; i < adapter.filterHeader.filterTabs.getTabCount(); i++) {
              adapter.updateTabAlpha(adapter.filterHeader.filterTabs.getTabAt(i));
           }
        } catch (Exception e) {
        }

    }


    public ExploreResultsUpdater(ExploreResultsActivity activity, MarketBackend marketPrice, HashMap priceMap, ArrayList vintages, LongSparseArray sort, long pageOffset) {
        this.activity = activity;
        this.marketPrice = marketPrice;
        this.priceMap = priceMap;
        this.vintages = vintages;
        this.sort = sort;
        this.pageOffset = pageOffset;
    }
}

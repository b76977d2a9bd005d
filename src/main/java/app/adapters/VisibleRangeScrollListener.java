/*
 * Scroll listener that loads prices for the rows on screen once a list comes to rest. The
 * constructor fixes one of two modes. With an ExploreResultsAdapter, it asks that adapter to fetch
 * prices for the visible range. Otherwise, it hands the range, the vintage list adapter and its
 * vintages to BandAdapter.bindPriceAvailability.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import analytics.Analytics;
import app.base.BandAdapter;
import app.ui.VintageListAdapter;
import com.soltator.databasemanager.vivinomodels.Vintage;
import java.util.List;

public final class VisibleRangeScrollListener extends RecyclerView.OnScrollListener {

    public final ExploreResultsAdapter adapter;
    /**
     * A band's row list: the visible rows of its vintages get their prices loaded by
     * BandAdapter.bindPriceAvailability.
     */
    public final BandAdapter band;
    public final VintageListAdapter vintageAdapter;
    public final List<Vintage> vintages;

    public VisibleRangeScrollListener(ExploreResultsAdapter adapter) {
        this.adapter = adapter;
        this.band = null;
        this.vintageAdapter = null;
        this.vintages = null;
    }

    public VisibleRangeScrollListener(BandAdapter band, VintageListAdapter vintageAdapter, List<Vintage> vintages) {
        this.adapter = null;
        this.band = band;
        this.vintageAdapter = vintageAdapter;
        this.vintages = vintages;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (recyclerView.getAdapter() == null) return;
        // Acting only on the idle state means each drag or fling triggers one lookup when it
        // stops, not one per scrolled frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;

        try {
            // Other layout managers are ignored, because the visible-position lookups used here
            // belong to LinearLayoutManager.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int start = layoutManager.findFirstVisibleItemPosition();
                // Both positions are inclusive and can be RecyclerView.NO_POSITION when no row is
                // visible. They are passed on unchanged.
                int end = layoutManager.findLastVisibleItemPosition();
                // A non-null adapter selects the first mode; the second constructor always leaves
                // it null.
                if (adapter != null) adapter.fetchPrices(start, end);
                else BandAdapter.bindPriceAvailability(start, end, vintageAdapter, vintages, null);
            }
        } catch (Exception ex) {
            // Exceptions are recorded and swallowed, so a failed price lookup never escapes the
            // scroll callback.
            Analytics.getInstance().recordException(ex);
        }
    }
}

package app.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import analytics.Analytics;

/**
 * Requests prices for the visible rows once scrolling stops.
 */
public final class VisibleRangeScrollListener extends RecyclerView.OnScrollListener {

    public final ExploreResultsAdapter adapter;

    public VisibleRangeScrollListener(ExploreResultsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Nothing is fetched while scrolling; only the idle state triggers a fetch.
        if (recyclerView.getAdapter() == null) return;
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;

        try {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int start = layoutManager.findFirstVisibleItemPosition();
                // Both positions can be RecyclerView.NO_POSITION (-1) when no row is visible; they
                // are passed on unchanged.
                int end = layoutManager.findLastVisibleItemPosition();
                adapter.fetchPrices(start, end);
            }
        } catch (Exception ex) {
            Analytics.getInstance().recordException(ex);
        }
    }
}

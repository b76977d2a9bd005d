package handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.ArrayList;

import app.profile.SearchAllSoltatorFragment2;
import app.util2.PriceAvailabilityHelper;

/**
 * Redraws the search results of one page once their price availability arrives; the response
 * itself is not read. The answer comes on a background thread, so the redraw is posted to the
 * list.
 */
public final class PriceCallback implements PriceAvailabilityHelper.PriceAvailabilityCallback {
    public final long pageOffset;
    public final SearchAllSoltatorFragment2 fragment;
    public final ArrayList hits;

    public PriceCallback(long pageOffset, SearchAllSoltatorFragment2 fragment, ArrayList hits) {
        this.pageOffset = pageOffset;
        this.fragment = fragment;
        this.hits = hits;
    }

    @Override
    public final void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponse) {
        final RecyclerView list = fragment.recyclerView;
        if (list == null) {
            return;
        }
        list.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = list.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemRangeChanged((int) pageOffset, hits.size());
                }
            }
        });
    }
}

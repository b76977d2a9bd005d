/*
 * When a band's inner list settles after scrolling, asks the band to load price availability for
 * the range of items now on screen, and logs any failure instead of letting it escape the scroll
 * callback.
 */
package app.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.LongSparseArray;
import analytics.Analytics;

public final class BandScrollListener extends RecyclerView.OnScrollListener
{
    public final VintageBinderBase band;
    public final LongSparseArray rangeListener;

    public BandScrollListener(VintageBinderBase band)
    {
        this.band = band;
        // Never assigned anything else, so loadPriceAvailability always receives null here.
        this.rangeListener = null;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        if (recyclerView.getAdapter() == null)
        {
            return;
        }

        // Loading only on the idle state gives one request per settled scroll instead of one
        // during dragging or settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            try
            {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager)
                {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // For a LinearLayoutManager, these methods return RecyclerView.NO_POSITION
                    // (-1) when nothing is visible, and that value is passed on unchanged.
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    band.loadPriceAvailability(firstVisibleItemPosition, lastVisibleItemPosition, rangeListener);
                }
            } catch (Exception e)
            {
                Analytics.getInstance().logException(e);
            }
        }
    }
}

/*
 * After the price request for one prefetched page finishes, tells that page's adapter to rebind
 * the rows the page inserted, so they redraw.
 */
package app.profile;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.util2.PriceAvailabilityHelper;

public final class PriceUpdateCallback implements PriceAvailabilityHelper.PriceAvailabilityCallback
{
    public final HomeFeedFragment2.ActivityPrefetchTask task;
    public final int start;
    public final int count;
    
    public PriceUpdateCallback(HomeFeedFragment2.ActivityPrefetchTask task, int start, int count){
        this.task = task;
        this.start = start;
        this.count = count;
    }
    
    @Override
    public final void onPriceAvailability( PriceAvailabilityResponse priceAvailabilityResponse )
    {
        // The response is not read; only the stored range is rebound. Example: start 5 and count
        // 20 refresh positions 5 to 24.
        task.adapter.notifyItemRangeChanged(start, count);
    }
}

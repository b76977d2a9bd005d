/*
 * Reports two reading milestones for an editorial article to analytics, each at most once per
 * activity: scrolling past one screen height, and bringing the last item into view. Both flags
 * live on the activity as shared booleans, so they stay set across calls, and once both are set
 * the listener removes itself from the list so later scrolls do no work.
 */
package app.listeners;

import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

public final class EditorialScrollListener extends RecyclerView.OnScrollListener
{
    public final EditorialArticleActivity activity;
    public final DisplayMetrics metrics;
    public final MerchandizingCampaign campaign;

    public EditorialScrollListener(EditorialArticleActivity activity, DisplayMetrics metrics, MerchandizingCampaign campaign)
    {
        this.activity = activity;
        this.metrics = metrics;
        this.campaign = campaign;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2)
    {
        MerchandizingCampaign merchandizingCampaign = this.campaign;
        // The scroll offset and heightPixels are both in pixels; on a 1920-pixel-high screen the
        // first event fires once the content has moved 1920 pixels up.
        if (!this.activity.scrolledOnePage.get() && recyclerView.computeVerticalScrollOffset() >= this.metrics.heightPixels)
        {
            this.activity.scrolledOnePage.set(true);
            this.activity.analytics.track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, new Object[]{"Band type", "Today-editorial", "Action", "Scroll 1 page", "Article ID", merchandizingCampaign.config.campaignId});
        }

        if (!this.activity.reachedBottom.get())
        {
            merchandizingCampaign = this.campaign;
            int childCount = this.activity.layoutManager.getChildCount();
            int itemCount = this.activity.layoutManager.getItemCount();
            // The first visible index plus the visible child count reaching the item count means
            // the last item is on screen; for example first 7, 3 children and 10 items gives 10 >=
            // 10.
            if (this.activity.layoutManager.findFirstVisibleItemPosition() + childCount >= itemCount)
            {
                this.activity.reachedBottom.set(true);
                this.activity.analytics.track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, new Object[]{"Band type", "Today-editorial", "Action", "Reach bottom", "Article ID", merchandizingCampaign.config.campaignId});
            }
        }

        if (this.activity.scrolledOnePage.get() && this.activity.reachedBottom.get())
        {
            recyclerView.removeOnScrollListener(this);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i)
    { }
}

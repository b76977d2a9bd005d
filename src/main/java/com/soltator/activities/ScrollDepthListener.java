/*
 * Reports how far down the vintage details list the user has scrolled, each time scrolling comes
 * to rest, as an analytics event carrying the vintage id.
 */
package com.soltator.activities;

import app.listeners.VintageDetailsBaseActivity;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

public final class ScrollDepthListener extends RecyclerView.OnScrollListener {
    public final VintageDetailsBaseActivity activity;

    public ScrollDepthListener(VintageDetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling states are ignored, so one event is sent per return to rest.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int scrollY = recyclerView.computeVerticalScrollOffset();
            int height = recyclerView.computeVerticalScrollExtent();
            // Offset over the scrollable distance (range minus visible extent) as a rounded
            // percentage: offset 500, extent 1000 and range 3000 give 500*100/2000 = 25.
            int percentWatched = Math.round(((float) scrollY * 100) / (recyclerView.computeVerticalScrollRange() - height));

            this.activity.analytics.track(AnalyticsEvent.WINE_SCREEN_SCROLL,
                    "vintage id", this.activity.vintageId,
                    "scroll_depth_percentage", percentWatched);
        }
    }
}

/*
 * Resets the shared top-stories badge count to 0 on any touch of the nested list and redraws the
 * badge on the given holder's row. Returning false leaves the touch unconsumed, so scrolling still
 * works.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.BadgeViews;

public final class TopStoriesTouchListener implements View.OnTouchListener {

    public final TopStoriesAdapter adapter;
    public final TopStoriesAdapter.TopStoriesViewHolder holder;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TopStoriesAdapter topStoriesAdapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // The count lives on the adapter, so the reset also holds for later binds of other
        // holders.
        topStoriesAdapter.savedPosition = 0;
        BadgeViews.showBadgeCount(topStoriesAdapter.savedPosition.intValue(), holder.itemView, false);
        return false;
    }

    public TopStoriesTouchListener(TopStoriesAdapter adapter, TopStoriesAdapter.TopStoriesViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}

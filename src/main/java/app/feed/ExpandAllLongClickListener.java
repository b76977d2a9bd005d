/*
 * Replaces a collapsed group row in the home feed with the activities it groups when its expand
 * button is long-pressed. The adapter, position, tasting note and item are fixed when the listener
 * is built. onLongClick first logs an analytics event, with the tasting note only when it is
 * non-empty. It then reaches the feed fragment through the adapter's listener, rebuilds the item
 * list with the group expanded in place, applies a DiffUtil result to the fragment's adapter and
 * scrolls to the first expanded row.
 */
package app.feed;

import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.profile.HomeFeedFragment2;
import app.ui.ActivityFeedAdapter;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.GroupedActivities;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Expand all items of a collapsed item by long pressing the expand button.
 */
public final class ExpandAllLongClickListener implements View.OnLongClickListener {

    public final int position;
    public final String tastingNote;
    public final ActivityItem item;
    public final UserRatedGroupAdapter adapter;

    public ExpandAllLongClickListener(UserRatedGroupAdapter adapter, int position, String tastingNote, ActivityItem item) {
        this.adapter = adapter;
        this.position = position;
        this.tastingNote = tastingNote;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (!TextUtils.isEmpty(tastingNote)) {
            // The position field is reported under the "Total activities collapsed" label.
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.HOME_BUTTON_EXPAND_ALL, "Total activities collapsed", position, "Tasting note", tastingNote);
        } else {
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.HOME_BUTTON_EXPAND_ALL, "Total activities collapsed", position);
        }
        // Cast assumes the adapter's listener is the HomeFeedFragment2 that owns this feed.
        HomeFeedFragment2 feedFragment = (HomeFeedFragment2) adapter.listener;

        Objects.toString(item);

        final List<ActivityItem> adapterActivityItems = feedFragment.adapter.getItems();
        int toExpand = adapterActivityItems.indexOf(item);
        ArrayList<ActivityItem> newItems = new ArrayList<>(adapterActivityItems);
        newItems.remove(item);
        GroupedActivities groupedActivities = (GroupedActivities) item.getObject();
        newItems.addAll(toExpand, groupedActivities.activityItems);
        ActivityFeedAdapter listAdapter = feedFragment.adapter;
        synchronized (listAdapter) {
            // The diff must be calculated before clearItems, because the callback reads the
            // adapter's current list as the old state.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new ActivityFeedAdapter.ActivityDiffCallback((ArrayList<ActivityItem>) listAdapter.getItems(), newItems));
            listAdapter.clearItems();
            listAdapter.addItems(newItems);
            diffResult.dispatchUpdatesTo(listAdapter);
        }
        // Scrolls to the first expanded activity, which takes the index the group row held.
        feedFragment.feedView.scrollToPosition(toExpand);
        // Returning true consumes the long press, so no normal click fires after it.
        return true;
    }
}

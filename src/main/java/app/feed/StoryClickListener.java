/*
 * Opens the comment feed for a grouped story row when that row is tapped. The row is looked up at
 * click time from the holder's current adapter position, so a recycled holder opens the story it
 * shows now.
 */
package app.feed;

import android.content.Context;
import android.view.View;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.GroupedActivities;

public final class StoryClickListener implements View.OnClickListener {
    public final UserRatedGroupAdapter adapter;
    public final UserRatedGroupAdapter.UserRatedViewHolder holder;

    public StoryClickListener(UserRatedGroupAdapter adapter, UserRatedGroupAdapter.UserRatedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Converts the holder's position in the RecyclerView into the data source's local index
        // before reading the item.
        int position = adapter.dataSource.getLocalPosition(holder.getAdapterPosition());
        ActivityItem item = adapter.getItem(position);
        // Cast assumes the row's object is a GroupedActivities whose story is set.
        GroupedActivities groupedActivities = (GroupedActivities) item.getObject();
        Context context = holder.itemView.getContext();
        adapter.openCommentFeed(context, groupedActivities.story.id);
    }
}

/*
 * Shows a feed row whose nested RecyclerView lists the top stories carried in the activity item's
 * object, with a badge counting new stories. The first bind computes that count into savedPosition
 * and records the current time in preferences, and later binds reuse the stored count. Any touch
 * on the nested list resets the count to 0 and redraws the badge, through both the per-bind item
 * touch listener and the TopStoriesTouchListener set at creation. Each bind builds a new
 * ExploreSectionAdapter and chooses a layout by story type.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;

import adapter.MultiTypeRecyclerAdapter;

import dagger.hilt.android.EntryPointAccessors;

import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;

import app.ui.ExploreSectionAdapter;
import app.ui.TypedItemAdapter;
import app.topstory.CrazyTopStoryViewHolder;
import app.topstory.GenericTopStoryViewHolder;
import app.topstory.SameTopStoryViewHolder;
import app.util2.BadgeViews;

import java.util.List;

public final class TopStoriesAdapter extends ActivityFeedAdapter {
    /**
     * Event tracker from the Hilt analytics entry point, handed to every ExploreSectionAdapter
     * this adapter builds.
     */
    public final EventTracker storyProvider;
    /**
     * Badge count shared by all holders of this adapter: null until the first bind, 0 after any
     * touch.
     */
    public Integer savedPosition;

    public TopStoriesAdapter(FragmentActivity fragmentActivity, MultiTypeRecyclerAdapter multiTypeRecyclerAdapter) {
        super(fragmentActivity, multiTypeRecyclerAdapter);
        // fromApplication resolves the entry point from the context's application rather than from
        // the activity.
        this.storyProvider = ((AnalyticsComponent) EntryPointAccessors.fromApplication(fragmentActivity, AnalyticsComponent.class)).getEventTracker();
    }

    @Override
    public final void bindViewHolder(ItemViewHolder itemViewHolder, int position) {
        bindTopStories((TopStoriesViewHolder) itemViewHolder, position);
    }

    public static final class TopStoriesViewHolder extends ItemViewHolder {

        public final RecyclerView topStories;
        public RecyclerView.OnItemTouchListener touchListener;

        public TopStoriesViewHolder(View view) {
            super(view);
            topStories = view.findViewById(R.id.top_stories);
            TextView badge = view.findViewById(R.id.badge);
            CardView cardView = view.findViewById(R.id.card_view);
        }
    }

    public final void bindTopStories(TopStoriesViewHolder holder, int position) {
        ActivityItem activityItem = getItem(position);
        // Unchecked cast of the item's object: a payload that is not a list of TopStory fails once
        // its elements are read.
        List<TopStory> topStories = (List<TopStory>) activityItem.getObject();
        if (this.savedPosition == null) {
            // The count must come before the timestamp is written, because countNewStories
            // compares against the previous viewed time. Writing first would compare against the
            // current time and count almost nothing.
            this.savedPosition = Integer.valueOf(countNewStories(topStories));
            CoreApplication.instance.getWineListPreferences().edit().putLong("pref_viewed_friends_section", System.currentTimeMillis()).apply();
        }
        topStories.size();
        BadgeViews.showBadgeCount(this.savedPosition.intValue(), holder.itemView, false);
        TypedItemAdapter exploreSectionAdapter = new ExploreSectionAdapter(this.storyProvider, this.activity);
        for (TopStory story : topStories) {
            // RATED_SAME_WINE and CRAZY get their own layouts; every other type uses the generic
            // layout.
            switch (story.type) {
                case RATED_SAME_WINE:
                    exploreSectionAdapter.addItem(SameTopStoryViewHolder.layoutRes, story);
                    break;
                case CRAZY:
                    exploreSectionAdapter.addItem(CrazyTopStoryViewHolder.LAYOUT_ID, story);
                    break;
                default:
                    exploreSectionAdapter.addItem(GenericTopStoryViewHolder.LAYOUT_ID, story);
                    break;
            }
        }
        // The listener from the previous bind is removed before a new one is added.
        // It resets the position to 0 on any touch.
        if (holder.touchListener != null) {
            holder.topStories.removeOnItemTouchListener(holder.touchListener);
        }
        // The listener captures this holder, so the badge is redrawn on the touched row. Returning
        // false leaves the touch to the list's normal handling.
        holder.touchListener = new RecyclerView.SimpleOnItemTouchListener() {

            @Override
            public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                TopStoriesAdapter.this.savedPosition = 0;
                BadgeViews.showBadgeCount(TopStoriesAdapter.this.savedPosition.intValue(), holder.itemView, false);
                return false;
            }

        };
        holder.topStories.addOnItemTouchListener(holder.touchListener);
        // A new adapter is set on each bind, so the nested list always reflects the current
        // stories.
        holder.topStories.setAdapter(exploreSectionAdapter);
    }

    /**
     * With no recorded viewed time (0 or less), every story counts as new. Otherwise a story
     * counts when its first activity item was created after that time: viewed at 1000 ms, first
     * items at 900, 1500 and 2000 ms give 2. Each story needs at least one activity item.
     */
    public static int countNewStories(List<TopStory> topStories) {
        long viewedAt = CoreApplication.instance.getWineListPreferences().getLong("pref_viewed_friends_section", 0L);
        if (viewedAt <= 0) {
            return topStories.size();
        }
        int i = 0;
        for (TopStory topStory : topStories) {
            if (topStory.activityItems.get(0).getCreated_at().getTime() > viewedAt) {
                i++;
            }
        }
        return i;
    }

    @Override
    public final TopStoriesViewHolder createItemHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_top_story, viewGroup, false);
        TopStoriesViewHolder holder = new TopStoriesViewHolder(view);
        // This plain touch listener works alongside the item touch listener added per bind; both
        // reset the badge.
        holder.topStories.setOnTouchListener(new TopStoriesTouchListener(this, holder));
        return holder;
    }

    @Override
    public final ActivityFeedAdapter.ItemViewHolder newViewHolder(ViewGroup viewGroup, View view) {
        return null;
    }
}

/*
 * Builds one RecyclerView feed from eight section adapters, one for each ActivityViewType, and
 * registers each as the binder for its type. The viewTypes list holds the type of every global row
 * in display order, while each section keeps its own items list. Adding an item picks the section
 * from the item's object_type, then inserts the type into viewTypes and the item into that
 * section. Reading an item or id runs the other way: the global position gives a type, the type
 * gives a binder, and getLocalPosition gives the index inside that binder. Where a section is also
 * locked, this adapter is locked first.
 */
package app.ui;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.views.PicassoHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import adapter.DataBinder;
import adapter.EnumBinderAdapter;
import app.cards.DateStyle;
import app.feed.HeaderAdapter;
import app.feed.OnboardingAdapter;
import app.feed.RegisterNowAdapter;
import app.feed.StoryAdapter;
import app.feed.TopStoriesAdapter;
import app.feed.UserRatedAdapter;
import app.feed.UserRatedGroupAdapter;
import app.feed.WebContentAdapter;
import analytics.Analytics;

public final class ActivityFeedAdapter extends EnumBinderAdapter {

    /**
     * getTypeForViewType indexes values() by the given number, so declaration order is part of
     * that mapping, and reordering these constants changes which type a number resolves to.
     */
    public enum ActivityViewType {
        HEADER, USER_RATED_GROUP, USER_RATED, TOP_STORIES, ONBOARDING, STORY, WEB_CONTENT, REGISTER_NOW
    }

    /**
     * Entries must be added and removed together with the matching section item; otherwise a
     * global position resolves to the wrong section or index.
     */
    public final ArrayList<ActivityViewType> viewTypes = new ArrayList<>(50);
    public final HeaderAdapter headerSection;
    public final OnboardingAdapter onboardingSection;
    public final TopStoriesAdapter topStoriesSection;
    public final UserRatedAdapter userRatedSection;
    public final UserRatedGroupAdapter userRatedGroupSection;
    public final StoryAdapter storySection;
    public final WebContentAdapter webContentSection;
    public final RegisterNowAdapter registerNowSection;


    public ActivityFeedAdapter(Marker vintageRouter, FragmentActivity c) {
        // With stable ids on, getItemId must give the same id for an item across updates; it
        // returns the item's own id field.
        setHasStableIds(true);
        DateStyle dateStyle = DateStyle.SHORT;

        userRatedSection = new UserRatedAdapter(this, c, dateStyle);
        registerBinder(ActivityViewType.USER_RATED, userRatedSection);

        userRatedGroupSection = new UserRatedGroupAdapter(this, vintageRouter, c);
        registerBinder(ActivityViewType.USER_RATED_GROUP, userRatedGroupSection);

        topStoriesSection = new TopStoriesAdapter(c, this);
        registerBinder(ActivityViewType.TOP_STORIES, topStoriesSection);

        headerSection = new HeaderAdapter(c, this);
        registerBinder(ActivityViewType.HEADER, headerSection);

        onboardingSection = new OnboardingAdapter(c, this);
        registerBinder(ActivityViewType.ONBOARDING, onboardingSection);

        // The activity is cast to PicassoHelper.BlurCallback, so a host activity that does not
        // implement it makes construction fail with ClassCastException.
        storySection = new StoryAdapter(this, c, (PicassoHelper.BlurCallback) c, DateStyle.SHORT);
        storySection.showTitle = true;
        registerBinder(ActivityViewType.STORY, storySection);

        webContentSection = new WebContentAdapter(c, this);
        registerBinder(ActivityViewType.WEB_CONTENT, webContentSection);

        registerNowSection = new RegisterNowAdapter(c, this);
        registerBinder(ActivityViewType.REGISTER_NOW, registerNowSection);
    }


    @Override
    public final Enum getTypeForViewType(int position) {
        // Maps a view-type number back to its enum by ordinal; a number outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        return ActivityViewType.values()[position];
    }


    @Override
    public final ActivityViewType getTypeForPosition(int position) {
        synchronized (this) {
            // -1 is RecyclerView's NO_POSITION; it is logged and null is returned, so callers get
            // no type for it.
            if (position == -1) {
                Analytics.getInstance().log("We need a position!");
                return null;
            }

            return viewTypes.get(position);
        }
    }

    public ActivityItem getItemAt(int position) {
        synchronized (this) {
            Analytics.getInstance().log("ActivityFeedAdapter#getItem: " + position);
            // Example: with viewTypes [HEADER, STORY, STORY], position 2 resolves to STORY, and
            // the item is read from the story section at the index getLocalPosition returns. The
            // binder is cast to the feed section adapter type to reach getItem.
            int itemPosition = getLocalPosition(position);
            Enum localPosition = getTypeForPosition(position);
            DataBinder feedAdapter = getBinderForType(localPosition);

            return ((app.feed.ActivityFeedAdapter<?>) feedAdapter).getItem(itemPosition);
        }
    }


    @Override
    public long getItemId(int position) {
        synchronized (this) {
            Analytics.getInstance().log("ActivityFeedAdapter#getItemId: " + position);
            int itemPosition = getLocalPosition(position);
            Enum localPosition = getTypeForPosition(position);
            DataBinder feedAdapter = getBinderForType(localPosition);

            // This uses the same lookup as getItemAt, and the item's id field becomes the stable
            // id.
            long id = ((app.feed.ActivityFeedAdapter<?>) feedAdapter).getItem(itemPosition).id;

            Analytics.getInstance().log("ActivityFeedAdapter#id: " + id);
            return id;
        }
    }


    public List<ActivityItem> getItems() {
        synchronized (this) {
            // Collects every row in global order by calling getItemAt for positions 0 up to
            // getItemCount, into a new list.
            ArrayList<ActivityItem> items = new ArrayList<>(getItemCount());
            for (int i = 0; i < getItemCount(); i++) {
                items.add(getItemAt(i));
            }
            return items;
        }
    }

    public void addItem(ActivityItem item) {
        synchronized (this) {
            // viewTypes.size() is the current row count, so the new row goes after all existing
            // rows.
            addItemToSection(viewTypes.size(), item);
        }
    }

    public void addItems(List<ActivityItem> items) {
        synchronized (this) {
            // Items are added one at a time in list order; an item with a null or unhandled
            // object_type adds no row, and later items still follow in order.
            for (ActivityItem item : items) {
                addItem(item);
            }
        }
    }


    public void addItemToSection(int position, ActivityItem item) {
        synchronized (this) {
            // Routes by object_type to the matching section. A null type is ignored silently, and
            // a type not listed only logs a warning, so neither adds a row.
            ActivityObjectType type = item.object_type;
            if (type != null) {
                switch (type) {
                    case grouped:
                        insertIntoSection(position, item, userRatedGroupSection,
                                ActivityViewType.USER_RATED_GROUP);
                        break;
                    case web_content:
                        insertIntoSection(position, item, webContentSection,
                                ActivityViewType.WEB_CONTENT);
                        break;
                    case topStories:
                        insertIntoSection(position, item, topStoriesSection,
                                ActivityViewType.TOP_STORIES);
                        break;
                    case user_vintage:
                        insertIntoSection(position, item, userRatedSection,
                                ActivityViewType.USER_RATED);
                        break;
                    case story:
                        insertIntoSection(position, item, storySection,
                                ActivityViewType.STORY);
                        break;
                    case header:
                        insertIntoSection(position, item, headerSection,
                                ActivityViewType.HEADER);
                        break;
                    case onboarding:
                        insertIntoSection(position, item, onboardingSection, ActivityViewType.ONBOARDING);
                        break;
                    case registerNow:
                        insertIntoSection(position, item, registerNowSection, ActivityViewType.REGISTER_NOW);
                        break;
                    // Only the eight listed object types reach a section.
                    default:
                        Log.w("a", "Unhandled type...: " + item.object_type);
                }
            }
        }
    }

    public void insertIntoSection(int position, ActivityItem item,
            app.feed.ActivityFeedAdapter<?> adapter, ActivityViewType type) {
        synchronized (this) {
            // The type goes into viewTypes first. The section index then comes from the section's
            // toItemPosition, called while viewTypes already holds the new row, and the section is
            // locked inside this adapter's lock.
            viewTypes.add(position, type);
            synchronized (adapter) {
                adapter.items.add(adapter.toItemPosition(position), item);
            }
        }
    }

    /**
     * Every registered binder is cast to the feed section adapter, so all binders registered here
     * must be of that type.
     */
    public void clearItems() {
        synchronized (this) {
            // viewTypes and every section's items are emptied while this adapter is locked, so
            // methods that take the same lock never see one emptied without the other.
            viewTypes.clear();
            for (DataBinder binder : (Collection<DataBinder>) binders.values()) {
                app.feed.ActivityFeedAdapter<?> adapter = (app.feed.ActivityFeedAdapter<?>) binder;
                synchronized (adapter) {
                    adapter.items.clear();
                }
            }
        }
    }

    public void refreshStory(Long storyId) {
        synchronized (this) {
            ArrayList<ActivityItem> activityItems;
            synchronized (storySection) {
                // Only the list reference is read under the section lock; the loop below runs with
                // only this adapter locked.
                activityItems = storySection.items;
            }
            // Finds the first story whose object_id equals storyId and passes its index to
            // setPriority; with no match nothing happens. storyId must not be null, since equals
            // is called on it.
            for (ActivityItem item : activityItems) {
                if (storyId.equals(item.object_id)) {
                    storySection.setPriority(activityItems.indexOf(item));
                    break;
                }
            }
        }
    }

    public void removeStory(Long storyId) {
        synchronized (this) {
            ArrayList<ActivityItem> groupedItems;
            synchronized (userRatedGroupSection) {
                groupedItems = userRatedGroupSection.items;
            }
            // Each item in this section is cast to GroupedActivities, which holds because
            // addItemToSection only puts grouped items here. The first group whose story has
            // storyId loses that story and is passed to setPriority.
            for (final ActivityItem activityItem : groupedItems) {
                ActivityItemBase story = ((GroupedActivities) activityItem.getObject()).story;
                // A group without a story is skipped rather than compared.
                if (story != null && storyId.equals(story.object_id)) {
                    int position = groupedItems.indexOf(activityItem);
                    ((GroupedActivities) groupedItems.get(position).getObject()).story = null;
                    userRatedGroupSection.setPriority(position);
                    break;
                }
            }

            ArrayList<ActivityItem> activityItems;
            synchronized (storySection) {
                activityItems = storySection.items;
            }
            // Then the first story row with that object_id is removed. Its global position comes
            // from getAdapterPosition while the item is still at its local index, then the type
            // entry, the section item and the section notification follow.
            for (ActivityItem item : activityItems) {

                if (storyId.equals(item.object_id)) {
                    getItems().remove(item);
                    int position = activityItems.indexOf(item);
                    // This adapter's lock is already held, so this block only re-enters it.
                    synchronized (this) {
                        int positionToRemove = getAdapterPosition(storySection, position);
                        viewTypes.remove(positionToRemove);
                    }
                    activityItems.remove(position);
                    storySection.notifyItemRemovedAt(position);
                    // The loop must stop here because the list was just changed, and the ArrayList
                    // iterator would throw ConcurrentModificationException on the next step.
                    break;
                }
            }
        }

    }




    /**
     * DiffUtil callback over two activity lists: items are the same when their ids match, contents
     * when they are equal, and no change payload is given.
     */
    public static final class ActivityDiffCallback extends DiffUtil.Callback {

        public final List<ActivityItem> oldItems;
        public final List<ActivityItem> newItems;

        public ActivityDiffCallback(ArrayList<ActivityItem> oldItems, ArrayList<ActivityItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            ActivityItem oldItem = oldItems.get(oldItemPosition);
            ActivityItem newItem = newItems.get(newItemPosition);
            return newItem.equals(oldItem);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity is the id field, the same value getItemId reports as the stable id.
            return newItems.get(newItemPosition).id == oldItems.get(oldItemPosition).id;
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // A null payload makes RecyclerView rebind a changed row in full rather than apply a
            // partial update.
            return null;
        }
    }

}

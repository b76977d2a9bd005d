/*
 * Home activity feed screen: a header row, an optional onboarding or register row and a
 * top-stories row sit above activity items. On view creation the adapter is filled from the local
 * FEED cache, and FeedLoadTask builds top stories from it. The first resume, pull-to-refresh and a
 * synced-story event each reload page 0 from the API; reloads other than the first also clear the
 * cached feed. Each fetched page goes through ActivityPrefetchTask, which preloads related images
 * and rows, stores the page as the feed cache and appends its grouped items. EventBus events
 * received between onStart and onStop insert, refresh or remove single rows.
 */
package app.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;
import app.callbacks.CallbackDispatcher2;
import app.core.DatabaseHelper;
import app.events.ErrorResult;
import app.events.StoryActivitySyncedEvent;
import app.events.FeedItems;
import app.events.IdList;
import app.events.EditedStoryIdList;
import app.events.ActivityHolder;
import app.events.UserUpdatedEvent;
import app.jobs.ActivityFeedTask;
import app.social.UserUtils;
import app.ui.ActivityFeedAdapter;
import app.ui.Marker;
import app.util2.ActivityFeedStore;
import app.util2.ActivityGrouper;
import app.util2.ActivityIdPredicate;
import app.util2.MessageDialogs;
import app.util2.OneShotFlag;
import app.util2.PriceAvailabilityHelper;
import app.util2.TopStoryBuilder;

public class HomeFeedFragment2 extends Fragment implements Marker {
    public static final int defaultPage = 0;

    public PaginatedRecyclerView feedView;
    public SoltatorSwipeRefreshLayout refreshLayout;
    /**
     * Banner shown when top stories arrive while the list is scrolled down; hidden when the scroll
     * settles with position 1 as the last visible row.
     */
    public View newPostsView;
    /**
     * The host activity when it implements OnItemTouchListener, otherwise null and nothing is
     * attached.
     */
    public RecyclerView.OnItemTouchListener touchListener;

    /**
     * Read in onCreateView for the profile_modified flag, so it must be set before the view is
     * created.
     */
    public SharedPreferences prefs;

    /**
     * Must be set before the first loadActivities call, which happens on the first resume.
     */
    public SoltatorGoRestInterface api;
    /**
     * Id of the last item in the most recent non-empty page, or of the last cached item at view
     * creation; 0 until then.
     */
    public long lastActivityId = 0;
    /**
     * Pull-to-refresh and StoryActivitySyncedEvent start a load only when consume() returns true;
     * every API callback in loadActivities calls arm().
     */
    public final OneShotFlag loadGate = new OneShotFlag();
    /**
     * Deepest last-visible position reported to analytics so far; only a settle more than 5 rows
     * past it is reported again.
     */
    public int lastScrollPosition = 0;
    public ActivityFeedAdapter adapter;
    /**
     * True until the first onResume, which starts the first network load.
     */
    public boolean initialLoad = true;
    /**
     * Job queue that runs ActivityFeedTask in the background on each gated refresh.
     */
    public com.birbit.android.jobqueue.JobManager eventSender;

    /**
     * Builds top stories off the main thread from up to 100 cached FEED activities. It posts them
     * as a FeedItems event, which onEventThread(FeedItems) turns into the top-stories row.
     */
    public static final class FeedLoadTask extends AsyncTask<Void, Void, List<ActivityItem>> {
        @Override
        public final List<ActivityItem> doInBackground(Void... voids) {
            List<Activity> activities = ActivityFeedStore.loadActivities(ViewToActivity.ViewType.FEED, 100);
            TopStoryBuilder builder = new TopStoryBuilder();
            synchronized (builder) {
                return builder.buildStories(ActivityFeedStore.toActivityItems(activities));
            }
        }

        @Override
        public final void onPostExecute(List<ActivityItem> list) {
            // Posts only when 3 or more stories were built; with 2 stories nothing is posted and
            // no top-stories row appears.
            if (!list.isEmpty() && list.size() > 2) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new FeedItems(list, null));
            }
        }
    }

    /**
     * Handles one fetched page in the background, then appends it to the adapter on the main
     * thread. PriceUpdateCallback keeps this task to reach the adapter after the price reply.
     */
    public static final class ActivityPrefetchTask extends AsyncTask<List<ActivityItem>, Void, List<ActivityItem>> {
        public final ActivityFeedAdapter adapter;

        public ActivityPrefetchTask(ActivityFeedAdapter adapter2) {
            adapter = adapter2;
        }

        @SafeVarargs
        @Override
        public final List<ActivityItem> doInBackground(List<ActivityItem>... lists) {
            // Only the first list passed to execute is processed.
            final List<ActivityItem> list = lists[0];
            // Warms Picasso's cache with the large image of each user_vintage item, using the
            // user's own photo when present and the vintage's image otherwise.
            for (ActivityItem activityItem : list) {
                if (ActivityObjectType.user_vintage.equals(activityItem.object_type)) {
                    final UserVintageBackend object = (UserVintageBackend) activityItem.getObject();
                    final WineImageBackend image = object.image;
                    Uri large = (image != null ? image.variations : object.vintage.image.variations).large;
                    com.squareup.picasso.Picasso.get().load(large).fetch(null);
                }
            }
            // Loads the user, context, statistics, style level and style rows for each item; the
            // returned entities are not kept here. Level and style ids of 0 are skipped.
            for (ActivityItem activityItem2 : list) {
                DatabaseHelper.getUserDao2().load(activityItem2.subject_id);
                DatabaseHelper.getUserContextDao2().load(activityItem2.id);
                DatabaseHelper.getActivityStatisticsDao2().load(activityItem2.id);
                if (activityItem2.context != null) {
                    if (activityItem2.context.parameters.level_id != 0L) {
                        DatabaseHelper.getWineStyleLevelDao2().load(activityItem2.context.parameters.level_id);
                    }
                    if (activityItem2.context.parameters.style_id != 0L) {
                        DatabaseHelper.getWineStyleDao2().load(activityItem2.context.parameters.style_id);
                    }
                }
            }
            // The raw, ungrouped page is stored under the FEED view before grouping.
            ActivityFeedStore.saveActivityItems(list, ViewToActivity.ViewType.FEED);
            // The adapter receives the grouped list, not the raw page.
            return ActivityGrouper.groupActivities(list);
        }


        @Override
        public final void onPostExecute(final List<ActivityItem> activityItems) {
            // Read before addItems, so start is the position of the first new item.
            final int start = adapter.getItemCount();
            adapter.addItems(activityItems);
            final int count = activityItems.size();
            // Only the new rows are announced. Example: 10 existing rows plus 25 grouped items
            // notifies positions 10 to 34.
            adapter.notifyItemRangeInserted(start, count);

            // Vintage ids of this page's user_vintage rows, in list order, for one price request.
            final ArrayList<Long> vintageIds = new ArrayList<>(activityItems.size());
            for (final ActivityItem activityItem : activityItems) {
                if (ActivityObjectType.user_vintage.equals(activityItem.object_type)) {
                    final UserVintageBackend userVintage = (UserVintageBackend) activityItem.getObject();
                    vintageIds.add(userVintage.vintage.getId());
                }
            }

            // start and count are captured so the price callback rebinds exactly the rows this
            // page inserted.
            PriceAvailabilityHelper.fetchPriceAvailabilityAsync(vintageIds, new PriceUpdateCallback(this, start, count));
        }
    }

    public final void addTopItems() {
        // Remove cached feed
        org.greenrobot.greendao.query.QueryBuilder<ViewToActivity> qb = DatabaseHelper.getDaoSession().getViewToActivityDao().queryBuilder();
        // Deletes every ViewToActivity link for the FEED view; this query does not touch the
        // Activity rows.
        qb.where(ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number()), new org.greenrobot.greendao.query.WhereCondition[0]);
        qb.buildDelete().executeDeleteWithoutDetachingEntities();
        keepTopItems();
    }

    /**
     * Shrinks the list to the header plus, when present, a top-stories, onboarding or register row
     * in the second slot; the cached feed rows stay stored.
     */
    public final void keepTopItems() {
        // Keep the first two items
        ActivityItem first = adapter.getItemAt(0);
        // The second row is read before clearing, because clearItems would make it unreachable.
        ActivityItem second = null;
        if (adapter.getItemCount() > 1) {
            second = adapter.getItemAt(1);
        }

        adapter.clearItems();
        // Add the original header
        adapter.addItem(first);

        if (second != null && (ActivityObjectType.topStories.equals(second.object_type) ||
                ActivityObjectType.onboarding.equals(second.object_type) ||
                ActivityObjectType.registerNow.equals(second.object_type))) {
            // Put back
            adapter.addItem(second);
        }

        // A full rebind is needed because any number of rows may have been removed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests a page with j as the cursor argument and 25 as the size. Only j == 0 resets the
     * list to its top rows before appending. synchronized covers only the enqueue; the callbacks
     * run later.
     */
    public final synchronized void loadActivities(long j) {
        api.getActivities(j, 25L).enqueue(new retrofit2.Callback<List<ActivityItem>>() {
            @Override
            public void onFailure(retrofit2.Call<List<ActivityItem>> apiCall, Throwable th) {
                Log.e("HomeFeedFragment", "getActivities onFailure: " + th);
                // The list is left unchanged on failure; only the gate and the spinner are reset.
                loadGate.arm();
                refreshLayout.setInRefreshState(false);
            }

            @Override
            public void onResponse(retrofit2.Call<List<ActivityItem>> apiCall, final retrofit2.Response<List<ActivityItem>> apiResponse) {
                // Re-armed on any response, successful or not; onFailure re-arms it as well.
                loadGate.arm();
                if (apiResponse.isSuccessful()) {
                    List<ActivityItem> list = apiResponse.body();
                    // An empty page marks the end of pagination and appends nothing.
                    if (list.size() == 0) {
                        feedView.setLastPage();
                        refreshLayout.setInRefreshState(false);
                        return;
                    }
                    if (!list.isEmpty()) {
                        // Cursor for the next page: id of the last ungrouped item returned.
                        lastActivityId = list.get(list.size() - 1).id;
                    }
                    // A first-page reload drops the cached feed rows so the fresh page replaces
                    // them under the top rows.
                    if (j == 0) {
                        addTopItems();
                        adapter.notifyDataSetChanged();
                    }
                    // Preloading, caching and appending all happen in the task; the adapter
                    // changes in its onPostExecute.
                    new ActivityPrefetchTask(adapter).execute(list);
                }
                // Also reached on a non-2xx response, which leaves the list unchanged.
                refreshLayout.setInRefreshState(false);
            }
        });
    }

    // Posts an update when onboarding is shown although the user already follows someone
    public final void updateOnboardingState(){
        // Set when any adapter view type is ONBOARDING; viewTypes is read while holding the
        // adapter's monitor.
        boolean onboardingShown = false;
        synchronized (adapter){
            synchronized (adapter){
                for(ActivityFeedAdapter.ActivityViewType type : adapter.viewTypes){
                    if(ActivityFeedAdapter.ActivityViewType.ONBOARDING.equals(type)){
                        onboardingShown = true;
                        break;
                    }
                }
            }
        }
        if(onboardingShown && UserUtils.getCurrentUser() != null && UserUtils.getCurrentUser().getUserStatistics() != null
                && UserUtils.getCurrentUser().getUserStatistics().getFollowings_count()!=0){
            // View.post defers the update to a later turn of the main thread.
            feedView.post(new androidx.activity.b_2(this, 16));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not an OnItemTouchListener fails the cast, which is ignored and
            // leaves touchListener null.
            touchListener = (RecyclerView.OnItemTouchListener) context;
        } catch (ClassCastException unused) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created once per fragment, before any view, with the header row first; keepTopItems
        // relies on position 0 being that header.
        adapter = new ActivityFeedAdapter(this, getActivity());
        ActivityItem activityItem = new ActivityItem();
        activityItem.object_type = ActivityObjectType.header;
        // Header id is Integer.MAX_VALUE, and the top-stories row uses MAX_VALUE - 1, so the two
        // synthetic rows have distinct ids.
        activityItem.id = 2147483647L;
        adapter.addItem(activityItem);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home_feed, viewGroup, false);
        feedView = (PaginatedRecyclerView) inflate.findViewById(R.id.feed);
        refreshLayout = (SoltatorSwipeRefreshLayout) inflate.findViewById(R.id.swipeRefreshLayout);
        newPostsView = inflate.findViewById(R.id.new_posts);
        feedView.setHasFixedSize(true);
        feedView.setAdapter(adapter);
        feedView.setHasFixedSize(true);
        RecyclerView.OnItemTouchListener listener = touchListener;
        // Attached only when onAttach found a listener.
        if (listener != null) {
            feedView.addOnItemTouchListener(listener);
        }
        feedView.addOnLoadMoreListener(new CallbackDispatcher2(this, 14));
        newPostsView.setOnClickListener(new SharedClickListener(this, 2));
        feedView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                // State 0 is SCROLL_STATE_IDLE, so these checks run only after scrolling settles.
                if (i == 0) {
                    int findLastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // When the last visible row is position 1, only the top rows are on screen, so
                    // the banner is hidden.
                    if (findLastVisibleItemPosition == 1) {
                        newPostsView.setVisibility(View.GONE);
                    }
                    // Scroll depth is reported in steps. Example: with lastScrollPosition 10,
                    // settling at 16 logs 16, while settling at 15 logs nothing.
                    if (findLastVisibleItemPosition > lastScrollPosition + 5) {
                        lastScrollPosition = findLastVisibleItemPosition;
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FRIENDS_FEED_SCROLLED, "Activities scrolled", lastScrollPosition);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 0 only when the gate allows; the cached feed is cleared and
                // ActivityFeedTask is queued first.
                if (HomeFeedFragment2.this.loadGate.consume()) {
                    addTopItems();
                    eventSender.addJobInBackground(new ActivityFeedTask());
                    HomeFeedFragment2.this.loadActivities(0);
                }
            }
        });
        // With profile_modified set, an onboarding row is added only while the user follows
        // nobody; without it, a register row is added. Either row lands at position 1, under the
        // header.
        if (prefs.getBoolean("profile_modified", false)) {
            if (UserUtils.getCurrentUser() != null && UserUtils.getCurrentUser().getUserStatistics() != null
                    && UserUtils.getCurrentUser().getUserStatistics().getFollowings_count() == 0) {
                ActivityItem activityItem = new ActivityItem();
                activityItem.object_type = ActivityObjectType.onboarding;
                adapter.addItem(activityItem);
            }
        } else {
            ActivityItem activityItem2 = new ActivityItem();
            activityItem2.object_type = ActivityObjectType.registerNow;
            adapter.addItem(activityItem2);
        }
        // Up to 50 cached activities linked to the FEED view; these set lastActivityId.
        org.greenrobot.greendao.query.QueryBuilder<Activity> qb = DatabaseHelper.getActivityDao2().queryBuilder();
        qb.join(ViewToActivity.class, ViewToActivityDao.Properties.ActivityId).where(ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number()));
        qb.limit(50);
        List<Activity> activities = qb.list();
        List<ActivityItem> activityItems = ActivityFeedStore.toActivityItems(activities);
        if (!activityItems.isEmpty()) {
            // lastActivityId comes from this 50-item query, not from the 25 items displayed below.
            lastActivityId = ((ActivityItem) activityItems.get(activityItems.size() - 1)).id;
        }
        adapter.addItems(ActivityGrouper.groupActivities(activityItems));
        List<Activity> activities1 = ActivityFeedStore.loadActivities(ViewToActivity.ViewType.FEED, 25);
        List<ActivityItem> activityItems1 = ActivityFeedStore.toActivityItems(activities1);
        List<ActivityItem> groupActivities = ActivityGrouper.groupActivities(activityItems1);
        // Resets to the top rows, discarding the items added just above, before the 25 cached
        // activities are added. The feed cache is kept for the top-stories task below.
        keepTopItems();
        // Range insert covers only the cached rows after the top rows. Example: 2 top rows and 20
        // grouped items notifies positions 2 to 21.
        int start = adapter.getItemCount();
        adapter.addItems(groupActivities);
        adapter.notifyItemRangeInserted(start, adapter.getItemCount() - start);
        // The task's result reaches this fragment only while it is registered with EventBus,
        // between onStart and onStop.
        new FeedLoadTask().execute();
        return inflate;
    }


    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final EditedStoryIdList idList) {
        // Removing the sticky event first means it is handled once and is not redelivered on the
        // next registration.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(idList);
        // Each id refreshes its story row; a null id list changes nothing.
        if (idList.ids != null) {
            for (Long l : idList.ids) {
                adapter.refreshStory(l);
            }
        }
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(StoryActivitySyncedEvent event) {
        if (!loadGate.consume()) {
            return;
        }
        // Same reload as pull-to-refresh, but the spinner is shown here because no pull started
        // it.
        refreshLayout.setInRefreshState(true);
        addTopItems();
        eventSender.addJobInBackground(new ActivityFeedTask());
        loadActivities(0);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // refreshLayout is null until onCreateView has run.
        if (refreshLayout != null) {
            refreshLayout.setInRefreshState(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume loads page 0 without consuming loadGate and without clearing the cached
        // rows first.
        if (initialLoad) {
            initialLoad = false;
            refreshLayout.setInRefreshState(true);
            loadActivities(0);
        }
        // Every resume re-checks the onboarding row and rebinds all rows.
        updateOnboardingState();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Guarded because EventBus throws when a subscriber is registered twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // While stopped, non-sticky events are missed; sticky ones are delivered on the next
        // registration.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final IdList idList) {
        // Sticky removal comes first so the removals are not repeated on the next registration.
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(idList);
        List<Long> list = idList.ids;
        if (list != null) {
            for (Long l : list) {
                adapter.removeStory(l);
            }
        }
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(FeedItems topstories) {
        // Keeps at most one top-stories row: if position 1 already holds one, the new stories are
        // dropped.
        if (adapter.getItemCount() > 1) {
            ActivityItem activityItem = (ActivityItem) adapter.getItemAt(1);
            if (ActivityObjectType.topStories.equals(activityItem.object_type)) {
                return;
            }
        }
        ActivityItem activityItem2 = new ActivityItem();
        // One below the header's id, so the two synthetic rows never share an id.
        activityItem2.id = Integer.MAX_VALUE - 1;
        activityItem2.object_type = ActivityObjectType.topStories;
        activityItem2.setObject(topstories.topStories);
        // Inserted directly under the header, which pushes any onboarding or register row down by
        // one.
        adapter.addItemToSection(1, activityItem2);
        adapter.notifyItemInserted(1);
        // The banner appears only when the list is scrolled more than 500 px from the top.
        if (feedView.computeVerticalScrollOffset() > 500) {
            newPostsView.setVisibility(View.VISIBLE);
        }
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final ActivityHolder item) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(item);
        // New activity goes under the header, and also under a top-stories, onboarding or register
        // row at position 1. Example: header plus top stories puts it at 2; header plus a feed
        // item puts it at 1.
        int i = 1;
        ActivityItemBase itemAt = adapter.getItemAt(1);
        if (itemAt != null && (ActivityObjectType.topStories.equals(itemAt.object_type)
                || ActivityObjectType.onboarding.equals(itemAt.object_type)
                || ActivityObjectType.registerNow.equals(itemAt.object_type))) {
            i = 2;
        }
        adapter.addItemToSection(i, item.activityItem);
        adapter.notifyItemInserted(i);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserUpdatedEvent userUpdatedEvent) {
        updateOnboardingState();
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult errorResult) {
        // The snackbar appears only while attached to an activity and only for a non-empty
        // message.
        if (getActivity() != null) {
            com.soltator.restmanager.jsonModels.Error error = errorResult.error;
            if (!(error == null || TextUtils.isEmpty(error.getMessage()))) {
                MessageDialogs.showSnackbarMessage(getActivity(), errorResult.error.message);
            }
        }
        long j = errorResult.id;
        // Index of the first row matching the error's id, or -1 when none does.
        int indexOf = IntStream.range(0, adapter.getItems().size())
                .filter(new ActivityIdPredicate(j, (ArrayList) adapter.getItems()))
                .findFirst().orElse(-1);
        if (indexOf != -1) {
            // Passing a payload lets the adapter do a partial bind of that row; with no match
            // nothing is redrawn.
            adapter.notifyItemChanged(indexOf, "");
        }
    }
}

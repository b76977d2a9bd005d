/*
 * Shows a feed of stored activities whose ids arrive in the fragment arguments. onCreateView
 * starts ActivityLoadTask, which reads the matching rows from the local database in the
 * background. The task orders them against the requested id list and converts them into
 * ActivityItem objects; onPostExecute then builds the adapter and attaches it to the RecyclerView.
 * While started, the fragment listens on the default EventBus: an IdList removes stories from the
 * adapter, and an ErrorResult shows its message and redraws the matching row. adapter stays null
 * until loading yields at least one item, so each handler checks it first.
 */
package com.soltator.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.jsonModels.ActivityItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import org.greenrobot.eventbus.ThreadMode;

import app.util2.ActivityIdPredicate;
import app.util2.MessageDialogs;

import app.events.ErrorResult;
import app.events.IdList;

import app.ui.ActivityFeedAdapter;

import app.core.DatabaseHelper;

import app.profile.ActivityOrderComparator;

import soltator.web.app.R;

public class ActivitiesFragment extends Fragment {

    /**
     * Null until ActivityLoadTask delivers a non-empty list, and stays null if the load yields
     * nothing.
     */
    public ActivityFeedAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_activities_activity, container, false);
        // The task keeps the RecyclerView found by R.id.feed; the view is returned at once and the
        // list fills in later.
        new ActivityLoadTask((RecyclerView) inflate.findViewById(R.id.feed)).execute();
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws every row on return to the foreground; does nothing before a load has produced
        // an adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events arrive only between start and stop; a
        // sticky IdList posted earlier is delivered as soon as registration happens.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IdList event) {
        if (event.ids != null && adapter != null) {
            for (Long id : event.ids) {
                adapter.removeStory(id);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult event) {
        FragmentActivity activity = getActivity();
        // The snackbar needs an attached activity and a non-empty message; a null error or empty
        // text skips it, but the row refresh below still runs.
        if (activity != null && event.error != null && !TextUtils.isEmpty(event.error.getMessage())) {
            MessageDialogs.showSnackbarMessage(activity, event.error.message);
        }
        if (adapter == null) {
            return;
        }
        long id = event.id;
        ArrayList<ActivityItem> stories = (ArrayList) adapter.getItems();
        // Picks the first index that ActivityIdPredicate, built from the event id and the current
        // items, accepts, or -1 when none does, in which case no row is redrawn.
        int position = IntStream.range(0, stories.size())
                .filter(new ActivityIdPredicate(id, stories))
                .findFirst().orElse(-1);
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Queries on a background thread and publishes on the main thread; it reads this fragment's
     * arguments and writes the outer adapter field.
     */
    public final class ActivityLoadTask extends AsyncTask<Void, Void, List<ActivityItem>> {
        public RecyclerView recyclerView;

        public ActivityLoadTask(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final List<ActivityItem> doInBackground(Void... voids) {
            List<ActivityItem> result;
            // The fragment needs an arguments Bundle here, since a null one throws; ids are read
            // as a serialized ArrayList of Long under "activity_item_ids".
            ArrayList<Long> arrayList = (ArrayList) getArguments().getSerializable("activity_item_ids");
            // No ids means no query; an empty list is returned and onPostExecute leaves the
            // adapter unset.
            if (arrayList == null || arrayList.isEmpty()) {
                result = Collections.emptyList();
            } else {
                org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getActivityDao2().queryBuilder();
                org.greenrobot.greendao.query.WhereCondition condition = ActivityDao.Properties.Id.in(arrayList.toArray());
                // A single IN condition over all ids; ids with no row just give fewer results, and
                // a duplicated id does not duplicate a row.
                queryBuilder.where(condition, new org.greenrobot.greendao.query.WhereCondition[0]);
                List<Activity> activities = queryBuilder.list();

                if (activities == null || activities.isEmpty()) {
                    result = Collections.emptyList();
                } else {
                    // The query promises no order, so results are reordered by
                    // ActivityOrderComparator built from the requested id list.
                    Collections.sort(activities, new ActivityOrderComparator(arrayList));
                    // 50 is only the initial capacity; more items still fit.
                    result = new ArrayList<>(50);
                    for (Activity activity : activities) {
                        // Rows with a null object type are dropped, so the result can be shorter
                        // than the query output, or empty.
                        if (activity.getObject_type() != null) {
                            ActivityItem activityItem = new ActivityItem();
                            activityItem.id = activity.getId();
                            activityItem.object_type = activity.getObject_type();
                            activityItem.subject_id = activity.getSubject_id();
                            activityItem.object_id = activity.getObject_id();
                            // The row's created_at becomes the item's occurred_at.
                            activityItem.occurred_at = activity.getCreated_at();
                            activityItem.verb = activity.getVerb();
                            activityItem.context = activity.getContext();
                            result.add(activityItem);
                        }
                    }
                }
            }
            return result;
        }

        @Override
        public final void onPostExecute(List<ActivityItem> list) {
            // An empty result or a detached fragment leaves the RecyclerView without an adapter
            // and the adapter field null.
            if (!list.isEmpty() && getActivity() != null) {
                adapter = new ActivityFeedAdapter(null, getActivity());
                adapter.addItems(list);
                recyclerView.setAdapter(adapter);
            }
        }
    }
}

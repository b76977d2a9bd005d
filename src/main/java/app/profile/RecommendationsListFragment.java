/*
 * Shows a list's tips in a RecyclerView, with a ViewFlipper for the error state, and loads the
 * data through TopListLoadTask. onCreate registers on the default EventBus and reads the
 * arguments, loading the TopList from the local DAO when an id is given. onCreateView builds the
 * views and starts the first load; the retry button and a preference flag in onResume start later
 * loads. onStart and onStop bracket an App Indexing view action held in the AppConfig singleton.
 * onDestroy cancels the pending task and unregisters.
 */
package app.profile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.soltator.CoreApplication;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.fragments.BaseFragment;
import com.soltator.fragments.TopListsDetailsFragment;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;

import app.contracts.ListCallback;
import app.core.DatabaseHelper;
import app.events.IdRangeHolder;
import vintage.FragmentHost;
import util.SqlBuilder;
import net.ellazo.EventTracker;
import codes.FieldTypeCodes;
import app.ui.TopListAdapter;
import app.util2.AppConfig;

import soltator.web.app.R;
import analytics.Analytics;

public class RecommendationsListFragment extends BaseFragment implements View.OnClickListener, ListCallback {

    public static final int INITIAL_VALUE = 0;
    public EventTracker dataProvider;
    public RecyclerView tipsList;
    public String fromScreen;
    public View rootView;
    public long loadedAt;
    public ViewFlipper flipper;
    public TextView errorMessage;
    public TextView tryAgainText;
    public SoltatorGoRestInterface restInterface;
    public AsyncTask<Void, Void, TopListBackend> loadTask;
    public TopList topList;
    public TopListAdapter adapter;
    public SharedPreferences preferences;
    public Long styleId;
    public boolean autoLoad = true;
    public FragmentHost pendingSelection;
    public ConcurrentHashMap eventFlags = new ConcurrentHashMap();
    public ConcurrentHashMap pendingFlags = new ConcurrentHashMap();

    /**
     * The argument key for the id depends on tq. When FieldTypeCodes.matches(1, tq) holds, the id
     * is stored as the long arg_top_list_id; otherwise, when matches(2, tq) holds, it is stored as
     * the serializable arg_style_id. If neither holds, only arg_from is set.
     */
    public static TopListsDetailsFragment newInstance(Long id, String source, int tq) {

        TopListsDetailsFragment fragment = new TopListsDetailsFragment();

        Bundle args = new Bundle();
        if (FieldTypeCodes.matches(1, tq)) {
            args.putLong("arg_top_list_id", id);
        } else if (FieldTypeCodes.matches(2, tq)) {
            args.putSerializable("arg_style_id", id);
        }
        args.putString("arg_from", source);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Nothing happens without an activity. Otherwise the action is named after the list and its
     * URL is a fixed base plus the seo name. The action is kept in AppConfig so that onStop ends
     * the same object.
     */
    public final void indexTopList(TopList topList) {
        if (getActivity() != null) {
            AppConfig appConfig = AppConfig.getInstance();
            Context context = getContext();
            String name = topList.getName();
            String url = SqlBuilder.newBuilder("https://www.wineapp.example/toplists/")
                    .append(topList.getSeo_name()).toString();
            appConfig.appAction = Actions.newView(name, url);
            FirebaseUserActions.getInstance(context).start(appConfig.appAction);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the retry button is handled. Each tap starts a new TopListLoadTask and stores it in
        // loadTask, where onDestroy can cancel it.
        if (view.getId() == R.id.btnRetry) {
            loadTask = new TopListLoadTask(this).execute();
        }
    }

    /**
     * A tip's comment count was tapped: its review's comment feed opens, under the request code
     * the other review lists use (2004).
     */
    @Override
    public void openComments(Long activityId, int likesCount) {
        Intent intent = new Intent(getActivity(), CommentFeedActivity.class);
        intent.putExtra("activity_id", activityId);
        startActivityForResult(intent, 2004);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so IdRangeHolder events arrive for the
        // fragment's whole life, even while its view does not exist.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        // Arguments must be set, as newInstance does; without them the containsKey call below
        // fails.
        Bundle args = getArguments();

        // topList stays null when no list id was passed. That disables indexing in onStart, event
        // handling and the reload in onResume.
        if (args.containsKey("arg_top_list_id")) {
            topList = DatabaseHelper.getTopListDao().load(args.getLong("arg_top_list_id"));
        }

        fromScreen = args.getString("arg_from");
        // getLong yields 0 when the key is absent, so styleId is never null after this line.
        styleId = args.getLong("arg_style_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Analytics.getInstance().log("TopListsDetailsFragment");
        rootView = inflater.inflate(R.layout.recommendations_list_recycler, container, false);
        rootView.findViewById(R.id.btnRetry).setOnClickListener(this);
        errorMessage = (TextView) rootView.findViewById(R.id.txtErrorMessage);
        tryAgainText = (TextView) rootView.findViewById(R.id.txtTryAgain);
        loadedAt = CoreApplication.getUserId();
        flipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);

        tipsList = rootView.findViewById(R.id.wine_tips);
        tipsList.invalidate();
        tipsList.setNestedScrollingEnabled(true);
        loadTask = new TopListLoadTask(this).execute();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before any view was built. cancel(true) may
        // interrupt the background thread.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IdRangeHolder holder) {
        // Events are dropped until both the adapter and topList exist. A later event with the same
        // start replaces the earlier flag.
        if (adapter != null && topList != null && holder != null) {
            eventFlags.put(holder.start, holder.flag);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        if (tipsList != null) {
            // Save list state
            int position = 0;
            int yOffset = 0;
            // The first attached child is the top visible row. With no children, the saved
            // position and offset stay 0 and 0.
            View v = tipsList.getChildAt(0);

            if (v == null) {
                yOffset = 0;
            } else {
                // getTop is the row's pixel offset from the list's top, so a row with 40 pixels
                // scrolled off saves -40.
                position = tipsList.getChildAdapterPosition(v);
                yOffset = v.getTop();
            }


            // Stored in the activity's intent, so the values outlive this fragment's views for as
            // long as that activity exists.
            getActivity().getIntent().putExtra("recommendationList_lastPosition", position);
            getActivity().getIntent().putExtra("recommendationList_yOffset", yOffset);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The flag is reset before reloading, so each time it is set causes exactly one reload.
        // Without a topList the flag stays set.
        if (preferences.getBoolean("following_count_updated", false) && topList != null) {
            preferences.edit().putBoolean("following_count_updated", false).apply();
            loadTask = new TopListLoadTask(this).execute();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (topList != null) {
            indexTopList(topList);
        }
    }

    @Override
    public void onStop() {
        AppConfig appConfig = AppConfig.getInstance();
        Context context = getContext();
        // Skipped when no action has been stored in AppConfig.
        if (appConfig.appAction != null) {
            FirebaseUserActions.getInstance(context).end(appConfig.appAction);
        }
        super.onStop();
    }
}

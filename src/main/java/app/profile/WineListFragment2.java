/*
 * Shows the current user's saved wines in a RecyclerView backed by a MyWinesAdapter, which is
 * built from an SQL query chosen by the stored sort order. onCreate reads the sort order and user
 * id, and onCreateView builds the query and adapter and wires the empty, no-match and refresh
 * views. refreshWineList re-applies section headers and the current search filter, and it runs on
 * resume and on each subscribed event received between onStart and onStop. When scrolling stops,
 * visible wines still lacking a vintage id have their label scan ids sent to
 * CheckQueuedPositionWorker.
 */
package app.profile;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.callbacks.DismissCallback;
import app.cards.FilterKey;
import app.contracts.EmptyStateListener;
import app.contracts.SearchQueryListener;
import app.core.DatabaseHelper;
import app.events.MyWinesUpdatedEvent;
import app.events.LabelScanSelection;
import app.events.LongFlagHolder;
import app.events.WineSavedEvent;
import com.birbit.android.jobqueue.JobManager;
import app.search.filters.SortOrder;
import app.ui.MyWinesAdapter;
import app.util2.WineListPrefs;
import itemdecor.SectionHeaderDecoration;

import com.soltator.CoreApplication;
import com.soltator.VintageQueries;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.workers.CheckQueuedPositionWorker;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import soltator.web.app.R;

public class WineListFragment2 extends Fragment implements SearchQueryListener {

    public static final int REQUEST_CODE = 0;

    public ViewGroup emptyView;
    public SoltatorSwipeRefreshLayout swipeRefresh;
    public RecyclerView wineList;
    public SectionHeaderDecoration sectionDecoration;
    public MyWinesAdapter adapter;
    /**
     * Holds the last text from onQueryTextChange; it is null until the first query and is reused
     * by refreshWineList and the empty view check.
     */
    public String searchQuery = null;
    public JobManager jobManager;
    /**
     * Cellar name, name filter and userId feed VintageQueries.buildVintageQuery in onCreateView.
     */
    public String cellarName = "";
    public long userId;
    public String wineNameFilter = "";
    public EmptyStateListener listener;

    /**
     * Set on the first onResume so the screen-show event is tracked once per fragment instance.
     */
    public boolean screenShown;

    public TextView noMatchQueryText;
    public ViewGroup noMatchView;

    /**
     * Holds the sort choice as text under FilterKey.SORT; the first entry is parsed as a SortOrder
     * ordinal.
     */
    public final HashMap<FilterKey, ArrayList<String>> sortOrders = new HashMap<>();

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Visible rows are checked only when scrolling settles (state 0, idle); for example,
            // rows 3 to 7 give five local ids.
            if (newState == 0) {
                int position = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                ArrayList<Long> localIds = new ArrayList<>(lastPosition - position + 1);
                while(position <= lastPosition) {
                    localIds.add(adapter.getItemId(position));
                    ++position;
                }

                if (!localIds.isEmpty()) {
                    QueryBuilder builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    Property localIdProperty = UserVintageDao.Properties.Local_id;
                    WhereCondition[] conditions = new WhereCondition[1];
                    Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                    // only user vintages that have no vintage id yet
                    conditions[0] = new WhereCondition.PropertyCondition(vintageIdProperty, " IS NULL");
                    // Keeps only visible user vintages whose vintage id is still null.
                    builder.where(localIdProperty.in(localIds.toArray()), conditions);
                    List userVintageList = builder.list();

                    if (userVintageList != null && !userVintageList.isEmpty()) {
                        ArrayList<Long> labelScanIds = new ArrayList();
                        Iterator iterator = userVintageList.iterator();

                        while(iterator.hasNext()) {
                            UserVintage userVintage = (UserVintage)iterator.next();
                            LabelScan labelScan = userVintage.getLabelScan();
                            // Vintages without a label scan, or whose scan has no id yet, are
                            // skipped.
                            if (labelScan != null && labelScan.getId() != null) {
                                labelScanIds.add(userVintage.getLabelScan().getId());
                            }
                        }

                        // The worker is enqueued only when at least one label scan id was found,
                        // with one call for all ids.
                        if (!labelScanIds.isEmpty()) {
                            CheckQueuedPositionWorker.enqueue(null, labelScanIds);
                        }

                    }
                }
            }

        }
    };

    /**
     * Synchronized. It removes the section header decoration before possibly re-adding it, so the
     * decoration is never attached twice, and LATEST_WINES gets no headers. Re-running the adapter
     * filter with the current query reloads the rows.
     */
    public final synchronized void refreshWineList() {
        wineList.removeItemDecoration(sectionDecoration);
        if (!SortOrder.LATEST_WINES.equals(adapter.sortType)) {
            wineList.addItemDecoration(sectionDecoration);
        }

        Filter filter = adapter.filter;
        filter.filter(searchQuery);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement EmptyStateListener leaves listener null, and the empty
        // state checks allow for that.
        try {
            listener = (EmptyStateListener) context;
        } catch (Exception e) {
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = this.getResources();
        // Headers use the section_header_top_height dimension and an indexer built on this
        // fragment.
        sectionDecoration = new SectionHeaderDecoration(resources.getDimensionPixelSize(R.dimen.section_header_top_height),
                new CursorSectionIndexer(this)
        );

        ArrayList<String> cellarNameList = new ArrayList<>();
        // Seeds the sort list with the stored "My wines" sort type so onCreateView has a value to
        // parse.
        cellarNameList.add(String.valueOf(WineListPrefs.getWineListSortType("My wines")));
        sortOrders.put(FilterKey.SORT, cellarNameList);

        userId = CoreApplication.getUserId();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_wine_list, container, false);
        wineList = root.findViewById(R.id.wine_list);
        emptyView = root.findViewById(android.R.id.empty);
        noMatchView = root.findViewById(R.id.no_match);
        noMatchQueryText = root.findViewById(R.id.no_match_query);
        swipeRefresh = root.findViewById(R.id.swipe_refresh_layout);
        // The refresh spinner is switched off again by the MyWinesUpdatedEvent and WineSavedEvent
        // handlers.
        swipeRefresh.setOnRefreshListener(new DismissCallback(WineListFragment2.this, 26));


        FragmentActivity activity = this.getActivity();
        Resources resources = this.getResources();
        Resources res = this.getResources();

        SortOrder sortOrder;
        ArrayList<String> sortList = sortOrders.get(FilterKey.SORT);

        // An empty list is reseeded from preferences, but this view falls back to LATEST_WINES.
        // Otherwise the first entry is an ordinal, for example "2" selects SortOrder.values()[2].
        if(sortList.isEmpty()){
            ArrayList<String> listOfSortOrders = new ArrayList<>();
            listOfSortOrders.add(String.valueOf(WineListPrefs.getWineListSortType("My wines")));
            sortOrders.put(FilterKey.SORT, listOfSortOrders);
            sortOrder = SortOrder.LATEST_WINES;
        }else{
            sortOrder = SortOrder.values()[Integer.parseInt(sortList.get(0))];
        }

        // The query is built once per view, and later filtering goes through adapter.filter.
        String sql = VintageQueries.buildVintageQuery(res, sortOrder, wineNameFilter, cellarName, userId, true);

        adapter = new MyWinesAdapter(activity, resources, sql);
        wineList.setHasFixedSize(true);
        wineList.setAdapter(adapter);
        // Runs the idle scroll check once after layout, so wines visible on first show are checked
        // without waiting for a scroll.
        wineList.post(new Runnable() {
            @Override
            public final void run() {
                scrollListener.onScrollStateChanged(WineListFragment2.this.wineList, 0);
            }
        });
        wineList.addOnScrollListener(this.scrollListener);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public final void onChanged() {
                // Both empty views are hidden first so at most one shows. A non-empty query shows
                // the no-match view with that query; otherwise the empty view shows and the
                // listener is told.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.GONE);
                    noMatchView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(searchQuery)) {
                        noMatchView.setVisibility(View.VISIBLE);
                        noMatchQueryText.setText(searchQuery);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.showEmptyState();
                        }
                    }
                } else {
                    // Any rows hide both empty views and tell the listener to hide its empty
                    // state.
                    emptyView.setVisibility(View.GONE);
                    noMatchView.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.hideEmptyState();
                    }
                }

            }
        });
        adapter.userId = CoreApplication.getUserId();

        Bundle extras = getArguments();
        if (extras != null) {
            String orderBy = extras.getString("order_by");
            // An order_by argument overrides the adapter's sort order; without it, the adapter
            // keeps its own.
            if (orderBy != null) {
                // Start with order set by extras
                adapter.sortOrder = orderBy;
            }
        }
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyWinesUpdatedEvent event) {
        // After a My wines update, the list is reloaded and any running pull-to-refresh indicator
        // is stopped.
        refreshWineList();
        if (swipeRefresh != null) {
            swipeRefresh.setInRefreshState(false);
        }
    }

    @Override
    public final void onQueryTextChange(String query) {
        // Stored so later refreshes and the empty view check use the same query.
        searchQuery = query;
        adapter.filter.filter(query);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshWineList();

        if (!screenShown) {
            // The item count is taken at the first resume, right after refreshWineList.
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_SCREEN_SHOW,
                    "List",
                    "My wines",
                    "Number of wines", adapter.getItemCount()
            );
            screenShown = true;
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        // The event handlers below fire only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(WineSavedEvent event) {
        refreshWineList();
        if (swipeRefresh != null) {
            swipeRefresh.setInRefreshState(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LabelScanSelection event) {
        // A label scan selection only reloads the list.
        refreshWineList();
    }

    /**
     * Any LongFlagHolder event reloads the list after loading the label scan with the event's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongFlagHolder event) {
        com.soltator.databasemanager.vivinomodels.LabelScanDao labelScanDao = DatabaseHelper.getLabelScanDao2();
        Long labelScanId = event.id;
        LabelScan labelScan = labelScanDao.load(labelScanId);
        refreshWineList();
    }
}

/*
 * Base fragment for a list built from binders in one MixedIdAdapter, with a spinner row whose
 * visibility follows load results. In onCreate a subclass fills the adapter through
 * loadInitialData, then a LoadingBand is added and startLoadingCards shows the spinner. The view
 * step attaches the adapter, optional bottom spacing and a swipe-to-refresh that posts a
 * HardResetTask. Results arrive through onSuccess and onError, which clear loadingInProgress on
 * the UI thread and, after the short animation time, show the spinner again only while pageCount
 * stays below the binder count minus one.
 */
package com.soltator.marketsection;

import app.adapters.MixedIdAdapter;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.LoadingBand;
import app.base.VintageBinderBase;

import com.soltator.views.Util;
import com.soltator.views.SoltatorSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import analytics.Analytics;

import app.callbacks2.SimpleCallback;
import app.callbacks2.Task;

import adapter.DataBinder;

public abstract class LazyLoadingListFragment extends Fragment implements SimpleCallback {


    public SoltatorSwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    /**
     * Created with the fragment, so binders can be added from onCreate, before any view exists.
     */
    public MixedIdAdapter adapter = new MixedIdAdapter();
    public LoadingBand loadingSpinnerBinder;
    /**
     * Must be set before onSuccess runs, which logs this helper's class name and then calls start
     * and setPriority(0) on it.
     */
    public Task pagingHelper;



    /**
     * Synchronized on the fragment, so concurrent callers add to the adapter one at a time.
     */
    public final synchronized void addBinder(VintageBinderBase binder) {
        adapter.addBinder(binder);
    }

    /**
     * An overriding layout must still hold a market_list view, since recyclerView is used without
     * a null check; swipeRefreshLayout may be absent.
     */
    public int getLayoutResId() {
        return R.layout.fragment_market;
    }

    /**
     * Compared against adapter.binders.size() - 1 to decide whether more pages remain; in this
     * class only startLoadingCards sets it, to 0.
     */
    public int pageCount = 0;

    public abstract void loadInitialData();

    /**
     * Shows the spinner row by marking the band loading and reporting an insert at its position 0;
     * loadingSpinnerBinder must already exist, as onCreate ensures before calling it.
     */
    public final void startLoadingCards() {
        // Logged before the reset, so the entry records the page count the previous load reached.
        Analytics.getInstance().log("startLoadingCards: " + pageCount);
        pageCount = 0;
        loadingSpinnerBinder.loading = true;
        loadingSpinnerBinder.notifyItemInsertedAt(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, so the logged binder count covers what the subclass added, and the spinner
        // band is added after those binders.
        loadInitialData();

        Analytics.getInstance().log("binder list size: " + adapter.binders.size());

        loadingSpinnerBinder = new LoadingBand(
                adapter,
                new BinderLoadCallback(this)
        );

        adapter.addBinder(loadingSpinnerBinder);
        
        startLoadingCards();
    }

    /**
     * Gives every item a 24 dp bottom offset except at adapter positions listed in
     * excludedPositions.
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {



        public final int bottomSpacing;
        /**
         * Raw list: Integer positions from getDecorationPositions go in, and contains(position)
         * boxes the int so the lookup matches them.
         */
        public final ArrayList excludedPositions = new ArrayList();

        public SpacingDecoration(FragmentActivity activity) {
            this.bottomSpacing = Util.dpToPx(
                    activity,
                    24
            );
        }

        @Override
        public final void getItemOffsets(Rect outRect, final View view, RecyclerView parent,
                RecyclerView.State state) {


            // A view without an adapter position yields RecyclerView.NO_POSITION (-1), which gets
            // the spacing unless -1 was excluded.
            int position = parent.getChildAdapterPosition(view);

            if (!this.excludedPositions.contains(position)) {
                outRect.bottom = this.bottomSpacing;
            }

        }

    }

    /**
     * Only UpsellingFragment instances get the spacing decoration unless a subclass overrides
     * this.
     */
    public boolean usesSpacingDecoration() {
        return this instanceof UpsellingFragment;
    }

    /**
     * Adapter positions to leave without bottom spacing; null, the default, excludes none.
     */
    @Nullable
    public List<Integer> getDecorationPositions() {
        return null;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(getLayoutResId(), container, false);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.market_list);

        if (usesSpacingDecoration()) {
            SpacingDecoration decoration = new SpacingDecoration(getActivity());
            List<Integer> adsecDecorationPositions = this.getDecorationPositions();
            if (adsecDecorationPositions != null) {
                decoration.excludedPositions.addAll(adsecDecorationPositions);
            }

            recyclerView.addItemDecoration((RecyclerView.ItemDecoration)decoration);
        }





        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public final void onRefresh() {





                            // Stops child views from taking focus from this point on.
                            swipeRefreshLayout.setDescendantFocusability(SwipeRefreshLayout.FOCUS_BLOCK_DESCENDANTS);

                            LazyLoadingListFragment fragment = LazyLoadingListFragment.this;



                            Analytics.getInstance().log("Reset list");

                            // Posting queues the reset on the UI thread behind pending work
                            // instead of running it inside the refresh callback.
                            recyclerView.post(new HardResetTask(fragment));


                        }
                    }
            );
        }

        return view;
    }

    @Override
    public final void onDestroy() {
        if (adapter != null) {
            ArrayList binders = adapter.binders;
            Iterator iterator;
            if (binders != null) {
                iterator = binders.iterator();
                while (iterator.hasNext()) {
                    DataBinder binder = (DataBinder) iterator.next();
                    if (binder instanceof VintageBinderBase) {
                    }
                }
            }
        }

        super.onDestroy();
    }

    /**
     * Clears loadingInProgress, then after the short animation time either re-shows the spinner,
     * or redraws it if present, while pages remain, or removes it when none remain and it is
     * showing. With 3 binders, pageCount 0 or 1 keeps the spinner and 2 removes it.
     */
    @Override
    public final void onError() {
        System.currentTimeMillis();
        // Posted so every adapter change runs on the UI thread; isAdded skips the work once the
        // fragment is detached.
        recyclerView.post(new Runnable() {
            synchronized public void run() {
                if (isAdded()) {
                    loadingInProgress.set(false);

                    if (pageCount < adapter.binders.size() - 1) {
                        recyclerView.postDelayed(new Runnable() {
                            public void run() {
                                if (isAdded()) {
                                    if (loadingSpinnerBinder.getCount() == 0) {
                                        loadingSpinnerBinder.loading = true;
                                        loadingSpinnerBinder.notifyItemInsertedAt(0);
                                    } else {
                                        loadingSpinnerBinder.notifyAllChanged();
                                    }
                                }
                            }
                        }, (long) getResources().getInteger(android.R.integer.config_shortAnimTime));
                    } else {
                        recyclerView.postDelayed(new Runnable() {
                            public void run() {
                                // Removes only when exactly one spinner row shows, so a removal is
                                // never reported for a row that is not there.
                                if (isAdded() && loadingSpinnerBinder.getCount() == 1) {
                                    loadingSpinnerBinder.loading = false;
                                    loadingSpinnerBinder.notifyItemRemovedAt(0);
                                }
                            }
                        }, (long) getResources().getInteger(android.R.integer.config_shortAnimTime));
                    }
                }
            }
        });
    }

    @Override
    public final void onPause() {
        if (adapter != null) {
            ArrayList binders = adapter.binders;
            Iterator iterator;
            if (binders != null) {
                iterator = binders.iterator();
                while (iterator.hasNext()) {
                    DataBinder binder = (DataBinder) iterator.next();
                    if (binder instanceof VintageBinderBase) {
                    }
                }
            }
        }

        super.onPause();


    }

    @Override
    public void onResume() {
        if (adapter != null) {
            ArrayList binders = adapter.binders;
            Iterator iterator;
            if (binders != null) {
                iterator = binders.iterator();
                while (iterator.hasNext()) {
                    DataBinder binder = (DataBinder) iterator.next();
                    if (binder instanceof VintageBinderBase) {
                    }
                }
            }
        }

        super.onResume();
    }

    /**
     * Cleared by both onSuccess and onError on the UI thread; atomic, so it can be read and set
     * from any thread.
     */
    public final AtomicBoolean loadingInProgress = new AtomicBoolean(false);
    /**
     * onSuccess subtracts this from System.currentTimeMillis() for its log, so it holds a
     * millisecond timestamp of the request start.
     */
    public long requestStartTime;

    /**
     * Logs the time since requestStartTime, then on the UI thread hides the spinner, starts the
     * paging helper at priority 0 and clears loadingInProgress.
     */
    @Override
    public final void onSuccess() {
        Analytics.getInstance().log("onSuccess: " + this.pagingHelper.getClass().getSimpleName() + " -> " + (System.currentTimeMillis() - requestStartTime));
        recyclerView.post(new Runnable() {
            synchronized public void run() {
                if (LazyLoadingListFragment.this.isAdded()) {
                    loadingSpinnerBinder.loading = false;
                    loadingSpinnerBinder.notifyItemRemovedAt(0);
                    pagingHelper.start();
                    pagingHelper.setPriority(0);
                    loadingInProgress.set(false);




                    // After the short animation time, the refresh indicator is cleared and a
                    // spinner is put back for the next page if more pages remain.
                    recyclerView.postDelayed(new Runnable() {
                        public void run() {
                            // The null check covers layouts without a swipeRefreshLayout view,
                            // where findViewById returned null.
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isInRefreshState()) {
                                swipeRefreshLayout.setInRefreshState(false);
                            }
                            if (LazyLoadingListFragment.this.isAdded()) {
                                if (loadingSpinnerBinder.getCount() == 0 && pageCount < adapter.binders.size() - 1) {
                                    loadingSpinnerBinder.loading = true;
                                    Analytics.getInstance().log("loadingSpinnerBinder.notifyBinderItemInserted");
                                    loadingSpinnerBinder.notifyItemInsertedAt(0);
                                }
                            }
                        }
                    }, (long) getResources().getInteger(android.R.integer.config_shortAnimTime));
                }
            }
        });
    }
}

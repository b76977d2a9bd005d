/*
 * Shows paged wine search results for one user vintage. Text from SearchEvent posts reaches this
 * fragment on the main thread, and only between onStart and onStop. It is trimmed and handed to a
 * 200 ms Debouncer. loadNextPage, the PagingScrollHelper.Callbacks method, runs the lazily created
 * WineSearch for the current searchQuery, with pages of 10 and a given offset. The helper's paging
 * state survives recreation through onSaveInstanceState and the Bundle passed to its constructor.
 */
package com.soltator.usercorrections.fragments;

import app.winery.SearchResultsAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.social.friends.ForwardingCallback;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.usercorrections.R;
import com.soltator.views.PagingScrollHelper;

import app.core.DatabaseHelper;

import events.SearchEvent;

import listeners.SearchListener;

import org.greenrobot.eventbus.ThreadMode;

import wine.search.WineSearch;

import app.browse.ActionRunnable;

import app.util2.Debouncer;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

public class SearchVintageResultsFragment extends VintageBoxFragment implements PagingScrollHelper.Callbacks {
    public static final int INITIAL_OFFSET = 0;
    public static final int REQUEST_CODE = 0;
    public WineSearch searchLoader;
    public RecyclerView recyclerView;
    public PagingScrollHelper pagingHelper;
    public View progressBarContainer;
    public Debouncer searchDebouncer;
    public String searchQuery;
    public UserVintage userVintage;
    public TextView noWineMatchText;

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the BaseWineAdapter that the superclass built and attached; the setAdapter call
        // below puts this one on the same list, which keeps the superclass's layout manager.
        adapter = new SearchResultsAdapter((AppCompatActivity) getActivity(), false);
        recyclerView = (RecyclerView) v.findViewById(R.id.list);

        // The saved Bundle is null on first creation; on recreation it carries what
        // onSaveInstanceState stored through the helper.
        pagingHelper = new PagingScrollHelper(this, savedInstanceState);
        pagingHelper.setPageSize(10);
        recyclerView.addOnScrollListener(pagingHelper);

        recyclerView.setAdapter(adapter);
        noWineMatchText = (TextView) v.findViewById(R.id.no_wine_match_TextView);
        progressBarContainer = v.findViewById(R.id.progressBarContainer);
        //We add a debouncer and execute the actual search call delayed.
        searchDebouncer = new Debouncer(200, new ForwardingCallback(this));

        // Requires the fragment's arguments to carry arg_user_vintage_id.
        userVintage = DatabaseHelper.getUserVintageDao2().load(getArguments().getLong("arg_user_vintage_id"));

        return v;
    }

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        pagingHelper.onSaveInstanceState(outState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent searchEvent) {

        noWineMatchText.setVisibility(View.GONE);
        // Hides the no-match message on every event, before any result is known, and passes the
        // trimmed text and the event's immediate flag to the Debouncer.
        searchDebouncer.debounce(searchEvent.text.trim(), searchEvent.immediate);
    }

    @Override public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        // getSearchLoader creates a WineSearch if none was made yet, so this call always has an
        // object to cancel.
        getSearchLoader().cancelRequest();

    }

    @Override
    public final void loadNextPage(long offset) {
        // Nothing is searched while searchQuery is null or empty.
        if (!TextUtils.isEmpty(searchQuery)) {
            WineSearch searchLoader = getSearchLoader();
            int pageSize = pagingHelper.getPageSize();
            boolean hasNext = searchLoader.search(searchQuery, pageSize, offset);
            // Offset 0 means a fresh search, so the helper's paging state is reset; for later
            // pages that report more results, a runnable is posted to the list's queue instead of
            // running inside this call.
            if (offset == INITIAL_OFFSET) {
                pagingHelper.reset();
            } else if (hasNext) {
                recyclerView.post(new ActionRunnable(this, 2));
            }
        }
    }

    /**
     * Lazily creates the single WineSearch under this fragment's lock, so concurrent callers share
     * one instance whose SearchListener wraps this fragment.
     */
    private WineSearch getSearchLoader() {
        synchronized (this) {
            if (searchLoader == null) {
                searchLoader = new WineSearch(new SearchListener(this));
            }
            return searchLoader;
        }
    }

}

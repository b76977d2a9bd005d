/*
 * Searches the server for wineries and shows the results for the user vintage passed in the
 * intent. A submitted query of at least three characters cancels any running search and fades in
 * the loading view. It then runs a background task that calls the winery search endpoint. That
 * task stores every returned winery locally in one transaction and reloads them as local entities
 * in response order. On completion the loading view fades out and hides. A query that found
 * wineries joins the persisted search history, and the results adapter receives the list, empty
 * after any error. Tapping a history entry copies its text into the query, and the menu button
 * closes the screen.
 */
package com.soltator.usercorrections.activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.ScanAndWineryStore;
import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.restmanager.vivinomodels.WineryBackend;
import com.soltator.usercorrections.R;

import app.winery.WinerySearchHistoryAdapter;
import app.winery.WinerySearchResultsAdapter;
import app.core.DatabaseHelper;
import app.network3.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

public class ChangeWineryActivity extends BaseActivity {

    /**
     * Intent extra key for a chosen winery id, read by ChangeWineForLightWineActivity from a
     * result and by EditWineSearchActivity from its start intent.
     */
    public static final String ARG_WINERY_ID = "arg_winery_id";
    public SearchView searchView;
    public WinerySearchHistoryAdapter searchAdapter;
    public View loadingView;
    public RecyclerView resultsList;
    /**
     * The one running search. Each accepted submit replaces it, and only the task it still points
     * to clears it when done.
     */
    public AsyncTask<Void, Void, List<Winery>> searchTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_winery);

        searchView = (SearchView) findViewById(R.id.searchView);
        loadingView = findViewById(R.id.list_loadingProgress);

        resultsList = (RecyclerView) findViewById(R.id.recyclerview);

        // A missing extra falls back to id 0; the results adapter is built with whatever this load
        // returns.
        UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0l));

        resultsList.setAdapter(new WinerySearchResultsAdapter(this, userVintage));

        searchAdapter = new WinerySearchHistoryAdapter(this);
        searchView.setAdapter(searchAdapter);

        searchView.findViewById(R.id.editText_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.open(true);
            }
        });

        searchAdapter.itemClickListener = new WinerySearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                String _query = ((TextView) view.findViewById(R.id.textView_item_text)).getText().toString();
                searchView.setQuery(_query);
            }
        };

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String query) {

                // TextUtils.isEmpty also covers a null query before length() is called. A query
                // such as "ab" returns false and starts nothing, while "abc" starts a search.
                if (!TextUtils.isEmpty(query) && query.length() >= 3) {

                    if (searchView.isSearchOpen()) {
                        searchView.close(true);
                    }

                    // Cancelling with interrupt means an older task's onPostExecute does not run,
                    // so stale results cannot overwrite newer ones.
                    if (searchTask != null) {
                        searchTask.cancel(true);
                        searchTask = null;
                    }

                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.animate().alpha(1);

                    searchTask = new AsyncTask<Void, Void, List<Winery>>() {
                        @Override
                        protected List<Winery> doInBackground(Void... params) {
                            try {
                                UserSession.getServiceClient();
                                Response<List<WineryBackend>> response = UserSession.getRestInterface().searchWineries(query).execute();
                                // An unsuccessful HTTP response gives null, handled like a network
                                // error.
                                if (!response.isSuccessful()) {
                                    return null;
                                }

                                List<Winery> results = new ArrayList<Winery>();
                                List<WineryBackend> body = response.body();
                                if (body != null && !body.isEmpty()) {
                                    // Every winery is stored inside one transaction;
                                    // endTransaction sits in finally so the transaction is closed
                                    // even if storing throws.
                                    DatabaseHelper.beginNonExclusiveTransaction();
                                    try {
                                        for (WineryBackend winery : body) {
                                            ScanAndWineryStore.storeWinery(winery);
                                        }
                                        DatabaseHelper.setTransactionSuccessful();
                                    } finally {
                                        DatabaseHelper.endTransaction();
                                    }
                                    // Reloading by id after the commit builds the list in the same
                                    // order as the server response.
                                    for (WineryBackend winery : body) {
                                        Winery _winery = DatabaseHelper.getWineryDao2().load(winery.getId());
                                        results.add(_winery);
                                    }
                                }
                                return results;
                            } catch (IOException e) {
                                return null;
                            }
                        }

                        @Override
                        protected void onPostExecute(List<Winery> wineries) {

                            // The field is cleared on the main thread, and only while it still
                            // holds this task.
                            if (searchTask == this) {
                                searchTask = null;
                            }

                            // The listener sets the view to GONE when the fade ends, so it stops
                            // taking layout space.
                            loadingView.animate().alpha(0).setListener(new ChangeWineryAnimatorListener(ChangeWineryActivity.this));

                            if (wineries != null && !wineries.isEmpty()) {
                                // Remember the query in the search history
                                if (!searchAdapter.sortedTerms.contains(query)) {
                                    searchAdapter.sortedTerms.add(query);
                                    CoreApplication.instance.getWineListPreferences().edit().putStringSet("wineries_search_terms", searchAdapter.sortedTerms).apply();
                                    searchAdapter.historyItems.clear();
                                    for (String term : searchAdapter.sortedTerms) {
                                        searchAdapter.historyItems.add(new SearchItem(R.drawable.search_ic_history_black_24dp, term));
                                    }
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }

                            WinerySearchResultsAdapter adapter = (WinerySearchResultsAdapter) resultsList.getAdapter();
                            // Null becomes an empty list, so an error clears previous results in
                            // the adapter instead of keeping them.
                            if (wineries == null) {
                                wineries = Collections.emptyList();
                            }
                            // The adapter also receives the query that produced these results.
                            adapter.wineries = wineries;
                            adapter.query = query;
                            adapter.notifyDataSetChanged();

                        }
                    }.execute();
                    // Returning true consumes the submit; short queries return false and leave it
                    // to the view.
                    return true;
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnMenuClickListener(new SearchView.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                supportFinishAfterTransition();
            }
        });

        searchView.setVoice(false);

    }

}

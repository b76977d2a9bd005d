/*
 * Serves the wine search in two roles: it takes each loaded page or error, and it makes sure a
 * hit's vintage is in the local database before the hit acts on it. All methods share the
 * fragment's progress bar, adapter and paging helper. The fetch callbacks check isFinishing before
 * touching any of them. The paging helper is told either to retry after an error, or to advance by
 * one page when hits arrived.
 */
package listeners;

import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.retrofit.TopListInclude;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.usercorrections.fragments.SearchVintageResultsFragment;

import java.util.ArrayList;

import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.search.SearchError;
import app.util2.VintageUtils;
import app.winery.SearchResultsAdapter;
import result.SearchResultItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import wine.search.WineSearch;
import wine.search.WineSearchHit;

/**
 * The change-wine search over all wines: each page of hits goes into the fragment's list (page 0
 * replaces it), and a tapped hit's vintage is stored before the row's action runs.
 */
public final class SearchListener implements WineSearch.SearchListener, WineSearch.ResultBinder {
    public final SearchVintageResultsFragment fragment;

    public SearchListener(SearchVintageResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean isFinishing() {
        // A detached fragment has no activity, which also counts as finishing.
        return fragment.getActivity() == null || fragment.getActivity().isFinishing();
    }

    /**
     * Clears the progress bar and the adapter's loading state before the paging helper is set to
     * retry.
     */
    @Override
    public final void onResults(SearchError error) {
        // The page may be asked for again on the next scroll.
        fragment.progressBarContainer.setVisibility(View.GONE);
        ((SearchResultsAdapter) fragment.adapter).setLoading(false);
        fragment.pagingHelper.setRetry();
    }

    @Override
    public final void onPageLoaded(long page, String query, ArrayList<SearchResultItem> result) {
        ArrayList<SearchResultItem> items = new ArrayList<>();
        // Each hit is wrapped with its query and this binder, so that it can call bindVintage when
        // used.
        for (Object hit : (ArrayList) result) {
            items.add(new WineSearchHit((WineSearch.HighlightedWine) hit, query, this));
        }
        SearchResultsAdapter adapter = (SearchResultsAdapter) fragment.adapter;
        adapter.searchQuery = fragment.searchQuery;
        // Only the first page empties the list and sets the no-match text, so an empty first page
        // shows that text.
        if (page == SearchVintageResultsFragment.INITIAL_OFFSET) {
            adapter.items = new ArrayList<>();
            adapter.hasLabelScan = fragment.userVintage != null && fragment.userVintage.getLabelScan() != null;
            adapter.notifyDataSetChanged();
            fragment.noWineMatchText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // Later pages are appended after what is already shown.
        adapter.addItems(items);
        fragment.progressBarContainer.setVisibility(View.GONE);
        // The helper's offset counts pages, which is what the search is asked for next.
        fragment.pagingHelper.setAdded(items.isEmpty() ? 0 : 1);
    }

    /**
     * A stored vintage answers false at once; another is fetched (and stored when it comes) first,
     * answering true once it came, false when the fetch failed.
     */
    @Override
    public final void bindVintage(final SearchResultItem.ItemActions actions, Long id, boolean missingYear) {
        if (DatabaseHelper.getVintageDao().load(id) != null) {
            actions.onResult(false);
            return;
        }
        fragment.progressBarContainer.setVisibility(View.VISIBLE);
        // The saved state goes with the request, or null when none is set; missingYear picks the
        // call that takes one extra true flag.
        String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        (missingYear ? UserSession.getRestInterface().getVintageDetails(String.valueOf(id), true, TopListInclude.reference, true, null, null, state, true)
                : UserSession.getRestInterface().getVintageDetails(String.valueOf(id), true, TopListInclude.reference, true, null, null, state))
                .enqueue(new Callback<VintageBackend>() {
                    @Override
                    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                        // Once the activity is gone, the answer is dropped: no view changes and no
                        // onResult.
                        if (isFinishing()) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            // The vintage is saved before onResult so the row's action finds it
                            // stored; an unsuccessful answer saves nothing and reports false.
                            VintageUtils.saveVintage(response.body(), false);
                        }
                        fragment.progressBarContainer.setVisibility(View.GONE);
                        actions.onResult(response.isSuccessful());
                    }

                    @Override
                    public void onFailure(Call<VintageBackend> call, Throwable t) {
                        if (isFinishing()) {
                            return;
                        }
                        fragment.progressBarContainer.setVisibility(View.GONE);
                        actions.onResult(false);
                    }
                });
    }
}

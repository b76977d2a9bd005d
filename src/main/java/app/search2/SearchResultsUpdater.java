package app.search2;

import java.util.ArrayList;

import app.profile.SearchAllSoltatorFragment2;

/**
 * Posted to apply new results and then update the show/hide footer and the empty-results check.
 */
public final class SearchResultsUpdater implements Runnable {
    public final SearchCategoryAdapter categoryAdapter;
    public final ArrayList results;
    public final boolean expanded;

    public SearchResultsUpdater(SearchCategoryAdapter searchCategoryAdapter, ArrayList arrayList, boolean z) {
        this.categoryAdapter = searchCategoryAdapter;
        this.results = arrayList;
        this.expanded = z;
    }

    @Override
    public final void run() {
        SearchCategoryAdapter searchCategoryAdapter = this.categoryAdapter;
        ArrayList arrayList = this.results;
        boolean z = this.expanded;
        // The differ applies the list asynchronously, so the footer update below runs from its
        // commit callback, after the list has changed.
        searchCategoryAdapter.differ.submitList(arrayList, () -> {
            ResultsAdapter.SearchEventListener searchEventListener = searchCategoryAdapter.callbacks;
            if (searchEventListener != null) {
                SearchAllSoltatorFragment2 searchAllSoltatorFragment2 = (SearchAllSoltatorFragment2) searchEventListener;
                if (searchAllSoltatorFragment2.recyclerView != null) {
                    ResultsAdapter resultsAdapter = searchAllSoltatorFragment2.resultsAdapter;
                    if (!(resultsAdapter == null || resultsAdapter.showAllSection == null)) {
                        boolean z2 = searchCategoryAdapter.showAll;
                        ShowHideFooterAdapter showHideFooterAdapter = resultsAdapter.showAllSection;
                        showHideFooterAdapter.expanded = z;
                        boolean z3 = showHideFooterAdapter.hasItems;
                        showHideFooterAdapter.hasItems = z2;
                        // Insert or remove the footer row only when hasMore changes, so the row
                        // count stays consistent.
                        if (z3 != z2) {
                            if (z2) {
                                showHideFooterAdapter.notifyItemInsertedAt(0);
                            } else {
                                showHideFooterAdapter.notifyItemRemovedAt(0);
                            }
                        }
                        // An existing footer row is rebound so it picks up the new expanded flag.
                        if (z2) {
                            showHideFooterAdapter.setPriority(0);
                        }
                    }
                    // The empty-results check is delayed 200 ms and is posted only after the differ
                    // has applied the list.
                    searchAllSoltatorFragment2.recyclerView.postDelayed(searchAllSoltatorFragment2.emptyResultsRunnable, 200);
                }
            }
        });
    }
}

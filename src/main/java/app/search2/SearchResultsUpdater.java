/*
 * Runnable that hands a new result list to a search category adapter's list differ and updates the
 * results screen once the differ has applied it. On commit it syncs the show-all footer of the
 * fragment's results adapter with the category's showAll flag and the expanded flag given to this
 * Runnable, then schedules the fragment's empty-results check. Footer work is skipped without a
 * results adapter or footer section, and all screen work is skipped without a listener or recycler
 * view.
 */
package app.search2;

import java.util.ArrayList;

import app.profile.SearchAllSoltatorFragment2;

public final class SearchResultsUpdater implements Runnable {
    public final SearchCategoryAdapter categoryAdapter;
    public final ArrayList results;
    public final boolean expanded;

    public SearchResultsUpdater(SearchCategoryAdapter searchCategoryAdapter, ArrayList arrayList, boolean expanded) {
        this.categoryAdapter = searchCategoryAdapter;
        this.results = arrayList;
        this.expanded = expanded;
    }

    @Override
    public final void run() {
        SearchCategoryAdapter searchCategoryAdapter = this.categoryAdapter;
        ArrayList arrayList = this.results;
        boolean isExpanded = this.expanded;
        // The differ applies the list asynchronously, so the footer update below runs from its
        // commit callback, after the list has changed.
        searchCategoryAdapter.differ.submitList(arrayList, () -> {
            ResultsAdapter.SearchEventListener searchEventListener = searchCategoryAdapter.callbacks;
            if (searchEventListener != null) {
                // The listener is cast to SearchAllSoltatorFragment2, and a listener of any other
                // type makes the cast throw.
                SearchAllSoltatorFragment2 searchAllSoltatorFragment2 = (SearchAllSoltatorFragment2) searchEventListener;
                if (searchAllSoltatorFragment2.recyclerView != null) {
                    ResultsAdapter resultsAdapter = searchAllSoltatorFragment2.resultsAdapter;
                    if (!(resultsAdapter == null || resultsAdapter.showAllSection == null)) {
                        // showAll is read at commit time, not when this Runnable was built. The
                        // footer row changes only when hasItems changes: false to true inserts it,
                        // true to false removes it, and equal values notify nothing.
                        boolean hasMore = searchCategoryAdapter.showAll;
                        ShowHideFooterAdapter showHideFooterAdapter = resultsAdapter.showAllSection;
                        showHideFooterAdapter.expanded = isExpanded;
                        boolean hadItems = showHideFooterAdapter.hasItems;
                        showHideFooterAdapter.hasItems = hasMore;
                        if (hadItems != hasMore) {
                            if (hasMore) {
                                showHideFooterAdapter.notifyItemInsertedAt(0);
                            } else {
                                showHideFooterAdapter.notifyItemRemovedAt(0);
                            }
                        }
                        // While more results exist, the footer also gets priority 0.
                        if (hasMore) {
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

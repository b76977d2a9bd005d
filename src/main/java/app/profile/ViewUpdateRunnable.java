/*
 * Applies one of two UI updates to the search fragment, chosen by action. Action 0 smooth-scrolls
 * the results recycler view to the top when it exists. Any other value hides the results adapter's
 * loading section.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import app.search2.ResultsAdapter;

public final class ViewUpdateRunnable implements Runnable {
    public final int action;

    public final SearchAllSoltatorFragment2 searchFragment;

    public ViewUpdateRunnable(SearchAllSoltatorFragment2 searchFragment, int action) {
        this.action = action;
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                RecyclerView headerRecyclerView = searchFragment.recyclerView;
                if (headerRecyclerView != null) {
                    headerRecyclerView.smoothScrollToPosition(0);
                }
                break;
            default:
                ResultsAdapter resultsAdapter = searchFragment.resultsAdapter;
                // This is the same adapter lock the search task holds while it refills the wines,
                // so hiding the loader cannot interleave with that refill.
                synchronized (resultsAdapter) {
                    resultsAdapter.loadingSection.setLoadingVisible(false);
                }
        }
    }

}

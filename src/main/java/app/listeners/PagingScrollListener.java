/*
 * Scroll listener that asks its PagedListActivity for the next page when the network is connected
 * and a scroll comes to rest with the last item visible.
 */
package app.listeners;

import android.widget.AbsListView;

import app.util.CompatUtils;

public final class PagingScrollListener implements AbsListView.OnScrollListener {

    public final PagedListActivity listener;
    public boolean reachedEnd;

    public PagingScrollListener(PagedListActivity lis) {
        this.listener = lis;
        this.reachedEnd = false;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 10, visible 5 and total 15 give 15 >= 15, which means the last row is
        // on screen.
        this.reachedEnd = firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (!CompatUtils.isNetworkConnected()) {
            return;
        }
        // Load the next page once scrolling stops at the end of the list
        if (this.reachedEnd && scrollState == 0) {
            // Cleared first, so later idle events skip loading until onScroll sees the end again.
            this.reachedEnd = false;
            this.listener.loadNextPage();
        }
    }
}

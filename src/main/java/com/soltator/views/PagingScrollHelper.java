package com.soltator.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener that asks for the next page once the last item of a list comes into view. The
 * value handed to Callbacks.loadNextPage is the number of items loaded so far, so it serves as the
 * offset of the next page; 0 starts over.
 */
public class PagingScrollHelper extends RecyclerView.OnScrollListener {

    public static final int DEFAULT_PAGE_SIZE = 25;

    private static final String STATE_OFFSET = "paging_offset";
    private static final String STATE_LAST_PAGE = "paging_last_page";
    private static final String STATE_PAGE_SIZE = "paging_page_size";

    public final Callbacks callbacks;
    public boolean loading;
    public boolean isLastPage;
    private long offset;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public PagingScrollHelper(Callbacks callbacks, Bundle state) {
        this.callbacks = callbacks;
        if (state != null) {
            offset = state.getLong(STATE_OFFSET, 0L);
            isLastPage = state.getBoolean(STATE_LAST_PAGE, false);
            pageSize = state.getInt(STATE_PAGE_SIZE, DEFAULT_PAGE_SIZE);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * True when no load is running, more may exist and the last item of a non-empty list is
     * visible.
     */
    public boolean isLoadNextPage(int firstVisibleItem, int totalItemCount, int visibleItemCount) {
        return !loading && !isLastPage
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && visibleItemCount > 0
                && totalItemCount >= 1;
    }

    public void loadNextPage() {
        loading = true;
        callbacks.loadNextPage(offset);
    }

    /**
     * Reports how many items the last load added. An empty page means nothing is left.
     */
    public void setAdded(int added) {
        if (added == 0) {
            isLastPage = true;
        }
        offset += added;
        loading = false;
    }

    /**
     * Lets the next scroll ask for the same page again after a failed load.
     */
    public void setRetry() {
        loading = false;
    }

    public void reset() {
        offset = 0L;
        loading = false;
        isLastPage = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putLong(STATE_OFFSET, offset);
        outState.putBoolean(STATE_LAST_PAGE, isLastPage);
        outState.putInt(STATE_PAGE_SIZE, pageSize);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (isLoadNextPage(firstVisibleItem, totalItemCount, visibleItemCount)) {
            // This also runs inside the list's layout pass, where a change to the list is taken but the layout it
            // asks for is dropped (and every later change then waits behind it): the page loads after the pass.
            loading = true;
            recyclerView.post(this::loadNextPage);
        }
    }

    public interface Callbacks {
        void loadNextPage(long page);
    }
}

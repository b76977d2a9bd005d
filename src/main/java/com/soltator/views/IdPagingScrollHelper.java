/*
 * Pages a list by the id of the last loaded activity: isLoadNextPage asks for more when the end is
 * visible, and setAdded ends the request and stores the next cursor.
 */
package com.soltator.views;

import android.os.Bundle;

public class IdPagingScrollHelper extends PagingScrollHelper {

    public static final int PAGE_SIZE = 50;

    private long lastActivityId;

    public IdPagingScrollHelper(Callbacks callbacks, Bundle state) {
        super(callbacks, state);
    }

    @Override
    public boolean isLoadNextPage(int firstVisibleItem, int totalItemCount, int visibleItemCount) {

        // Loads only when idle and not finished, with at least one item shown and the last item
        // visible.
        return (!loading && !isLastPage
                && ((firstVisibleItem + visibleItemCount) >= totalItemCount)
                && visibleItemCount > 0)
                && (totalItemCount >= 1);
    }


    @Override
    public void loadNextPage() {
        callbacks.loadNextPage(lastActivityId);
        loading = true;
    }

    public void setAdded(int added, long lastActivityId) {
        // An empty page marks the end of the list.
        if (added == 0) {
            isLastPage = true;
        }

        this.lastActivityId = lastActivityId;
        loading = false;
    }
}

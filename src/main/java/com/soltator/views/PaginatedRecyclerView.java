package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Extended version of {@link RecyclerView} that can accept an {@link OnLoadMoreListener}.
 */
public class PaginatedRecyclerView extends RecyclerView {

    private static final String TAG = PaginatedRecyclerView.class.getSimpleName();

    /**
     * Determines if the content of this view is the last page of data.
     */
    private boolean isLastPage = false;

    /**
     * Holds an instance of {@link OnLoadMoreListener}, used to trigger a callback when the user has scrolled to the end of this list.
     */
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Asks for more data once the last visible item reaches the end of the adapter, but only on
     * downward scrolls (dy > 0), so layout passes with dy == 0 do not trigger a load.
     */
    private OnScrollListener onScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cast requires a LinearLayoutManager. Any other layout manager throws on the
            // first scroll.
            int visibleItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getChildCount();
            int totalItemCount = ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount();
            int firstVisibleItemIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

            boolean isNotLastPage = !isLastPage;
            boolean ended = (visibleItemCount + firstVisibleItemIndex >= totalItemCount);
            boolean validIndex = firstVisibleItemIndex >= 0;
            boolean scrolled = dy > 0;
            boolean ready = totalItemCount >= getAdapter().getItemCount();

            // onLoadMoreListener is not null-checked, so a listener must be added before the list
            // can be scrolled to its end.
            if (isNotLastPage && ended && validIndex && scrolled && ready) {
                onLoadMoreListener.onLoadMore();
            }
        }
    };

    public PaginatedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaginatedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enableOnScrollListener();
    }

    public void addOnLoadMoreListener(final OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Disable the OnScrollListener in this view.
     */
    public void disableOnScrollListener() {
        removeOnScrollListener(onScrollListener);
    }

    /**
     * Enable the OnScrollListener in this view.
     */
    public void enableOnScrollListener() {
        // Removing the listener first keeps repeated calls from registering it twice and firing
        // onLoadMore twice per scroll.
        disableOnScrollListener();
        addOnScrollListener(onScrollListener);
    }

    /**
     * Use this to let the view know, it's showing the last page of data.
     */
    public void setLastPage() {
        // There is no reset, so once set, this view never requests more pages.
        this.isLastPage = true;
    }

    /**
     * Listener notified when more data should be loaded.
     */
    public interface OnLoadMoreListener {

        /**
         * Event fired when the list has been scrolled to its end and isn't showing the last page of data.
         */
        void onLoadMore();
    }
}

package app.listeners;

/**
 * A screen whose list loads page by page; PagingScrollListener asks it for the next page when
 * scrolling comes to rest at the list's end.
 */
public interface PagedListActivity {
    void loadNextPage();
}

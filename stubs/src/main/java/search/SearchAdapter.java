package search;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the adapter of search results.
 */
public final class SearchAdapter {
    public final SearchContent content;

    public SearchAdapter(SearchContent content) {
        this.content = content;
    }
}

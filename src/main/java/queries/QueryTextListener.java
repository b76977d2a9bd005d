package queries;

import app.contracts.SearchQueryListener;

/**
 * A search page: told each time the search text changes, and asked to open the full explore
 * results for the text.
 */
public interface QueryTextListener extends SearchQueryListener {
    void openExploreResults();
}

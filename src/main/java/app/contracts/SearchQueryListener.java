package app.contracts;

/**
 * Told each time the search text changes.
 */
public interface SearchQueryListener {
    void onQueryTextChange(String query);
}

/*
 * Search parameters, stored as strings in the inherited values map.
 */
package app.search;

public final class SearchParams extends QueryParams {
    public final void putParam(Object value, String name) {
        // A null value removes the name instead of storing it. Any other value is stored through
        // toString, so putParam(5, "x") keeps "5".
        if (value == null) {
            this.values.remove(name);
        } else {
            this.values.put(name, value.toString());
        }
    }

    public SearchParams() {
    }

    /**
     * A null query leaves no "query" entry.
     */
    public SearchParams(String query) {
        putParam(query, "query");
    }

    public SearchParams(SearchParams searchParams) {
        super(searchParams);
    }
}

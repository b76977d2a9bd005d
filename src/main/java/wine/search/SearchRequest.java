package wine.search;

import com.google.firebase.perf.metrics.Trace;

/**
 * Carries one search call's state so the search callback can find its WineSearch, trace, query and
 * page.
 */
public final class SearchRequest {
    public final WineSearch   search;
    public final Trace        trace;
    public final String       query;
    public final long         page;

    public SearchRequest(WineSearch search, Trace trace, String query, long page) {
        this.search = search;
        this.trace = trace;
        this.query = query;
        this.page = page;
    }
}

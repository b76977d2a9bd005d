package wine.search;

import app.search.SearchError;

import callback.RequestCallback;

import com.google.firebase.perf.metrics.Trace;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import net.ellazo.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Carries one search call's state so the search callback can find its WineSearch, trace, query and
 * page.
 */
public final class SearchRequest implements RequestCallback {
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

    /**
     * Runs on the main thread once the index answers. The search is open to page requests again,
     * the trace ends, and unless the screen is going away the listener gets either the error or
     * the page of hits, each wine with the words the index highlighted in it.
     */
    @Override
    public void onResult(JSONObject content, SearchError error) {
        search.searching = false;
        if (trace != null)
            trace.stop();
        if (search.listener.isFinishing())
            return;
        if (error != null || content == null) {
            search.listener.onResults(error);
            return;
        }
        ArrayList<WineSearch.HighlightedWine> hits = new ArrayList<>();
        JSONArray hitArray = content.optJSONArray("hits");
        if (hitArray != null) {
            for (int i = 0; i < hitArray.length(); i++) {
                JSONObject hit = hitArray.optJSONObject(i);
                if (hit == null)
                    continue;
                WineBackend wine = ApiClient.gson.fromJson(hit.toString(), WineBackend.class);
                HashSet<String> highlights = new HashSet<>();
                collectAllHighlights(hit.optJSONObject("_highlightResult"), highlights);
                hits.add(new WineSearch.HighlightedWine(wine, highlights));
            }
        }
        search.listener.onPageLoaded(page, query.toLowerCase(Locale.ROOT), (ArrayList) hits);
    }

    /**
     * Walks a highlight result, whose fields may nest (winery.name, region.name), and collects
     * the highlighted words of every field that carries a value.
     */
    public static void collectAllHighlights(JSONObject highlightResult, HashSet<String> wordSet) {
        if (highlightResult == null)
            return;
        if (highlightResult.has("value")) {
            WineSearch.collectHighlights(highlightResult, wordSet);
            return;
        }
        Iterator<String> keys = highlightResult.keys();
        while (keys.hasNext()) {
            collectAllHighlights(highlightResult.optJSONObject(keys.next()), wordSet);
        }
    }
}

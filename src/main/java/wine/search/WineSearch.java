/*
 * Runs paged wine searches against a remote index and turns the answers into result items. search
 * checks the query, cancels any request still running and starts a performance trace. It then
 * rewrites a short year in the query into a full one and sends the request with a SearchRequest as
 * callback, which clears searching and hands the hits to the listener. The searching flag and the
 * request field are the shared state. The static helpers pull highlighted words, years and
 * matching vintages out of query text and hits.
 */
package wine.search;

import android.text.TextUtils;

import com.google.firebase.perf.metrics.Trace;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.search.IndexSearch;
import app.search.SearchClient;
import app.search.SearchError;
import app.search.SearchParams;
import app.search.SearchTask;

import result.SearchResultItem;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.collection.LongSparseArray;

import com.google.firebase.perf.FirebasePerformance;

public final class WineSearch {
    public final SearchListener    listener;

    /**
     * Set once a request is sent and cleared by the callback; while it is true, requests for pages
     * other than the first are refused.
     */
    public boolean          searching;
    /**
     * The task of the latest request, kept so cancelRequest can stop it; it is not cleared when
     * the answer arrives.
     */
    public SearchTask       request;

    /**
     * The first page; requests for it send no page parameter and are never blocked by searching.
     */
    public static final int DEFAULT_PAGE = 0;
    public static final int SEARCH_MODE = 0;

    public WineSearch(SearchListener listener) {
        this.listener = listener;
    }

    public interface ResultBinder {
        /**
         * missingYear is true when the vintage found for the query is the one without a year.
         */
        void bindVintage(SearchResultItem.ItemActions actions, Long id, boolean missingYear);
    }

    public interface SearchListener {
        boolean isFinishing();
        void onResults(SearchError error);
        void onPageLoaded(long queryId, String finalQuery, ArrayList<SearchResultItem> result);
    }

    public static final class HighlightedWine {
        public final WineBackend wine;
        public final Set<String> highlights;

        public HighlightedWine(WineBackend wine, HashSet<String> highlights) {
            this.wine = wine;
            this.highlights = highlights;
        }
    }

    /**
     * Adds each text between an <em> and the next </em> in the field's value, e.g.
     * "<em>sass</em>icaia <em>2014</em>" adds "sass" and "2014". Each search starts one past the
     * last <em> found, so the loop always moves forward, and an unclosed tag ends it. A field with
     * no value string is skipped silently.
     */
    public static void collectHighlights(JSONObject fieldObject, HashSet<String> wordSet) {
        try {
            String value = fieldObject.getString("value");
            if (!TextUtils.isEmpty(value)) {
                int pos = -2;
                for (;;) {
                    pos = pos == -2 ? 0 : pos + 1;
                    pos = value.indexOf("<em>", pos);
                    if (pos == -1)
                        break;
                    int pos2 = value.indexOf("</em>", pos);
                    if (pos2 == -1)
                        break;
                    wordSet.add(value.substring(pos + 4, pos2));
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Pairs each vintage with the price stored under its id, or with null when the map is null or
     * lacks that id; a null list gives an empty immutable list.
     */
    public static List<SearchResultItem> toVintageResults(List<Vintage> vintages, LongSparseArray<PriceAvailabilityResponse.Price> priceMap) {
        if (vintages == null)
            return Collections.emptyList();
        List<SearchResultItem> results = new ArrayList<>();
        for (Vintage vintage : vintages) {
            PriceAvailabilityResponse.Price price = null;
            if (priceMap != null && priceMap.containsKey(vintage.getId()))
                price = priceMap.get(vintage.getId(), null);
            results.add(new VintageResult(vintage, price));
        }
        return results;
    }

    /**
     * Picks the vintage whose year equals the year read from the query text, and failing that, the
     * first vintage with an empty year. For example, query "opus 97" with vintages 1997 and 2001
     * returns 1997, while "opus 85" returns the yearless entry if there is one, else null.
     */
    public static VintageBackend findBackendForYear(String year, List<VintageBackend> vintages) {
        year = extractYear(year);
        if (vintages != null) {
            if (year != null) {
                for (VintageBackend vintage : vintages) {
                    if (year.equals(vintage.getYear()))
                        return vintage;
                }
            }
            for (VintageBackend vintage : vintages) {
                if (TextUtils.isEmpty(vintage.getYear()))
                    return vintage;
            }
        }
        return null;
    }

    /**
     * Returns the first digit run that reads as a year, else null. Runs of other lengths that fall
     * outside 1700 up to the current year are skipped, as is a run too long for an int, whose
     * parse error is caught.
     */
    public static String extractYear(String query) {
        Matcher yearMatcher = Pattern.compile("\\d+").matcher(query);
        String year = null;

        while (yearMatcher.find()) {
            String yearCandidate = yearMatcher.group();
            try {
                int yearInt        = Integer.parseInt(yearCandidate);
                int currentYear    = Calendar.getInstance().get(Calendar.YEAR);

                // A two-digit number such as "91" is a year without its century, e.g. "1991".
                if (yearCandidate.length() == 2) {
                    // "14" becomes "2014" once 2014 is no longer in the future, and "1914" before
                    // that; "91" stays "1991" for as long as 2091 lies ahead.
                    year = currentYear >= 2000 + yearInt ? "20" + yearCandidate : "19" + yearCandidate;
                    break;
                }

                // A number from 1700 up to the current year is taken as a full year.
                if (yearInt >= 1700 && yearInt <= currentYear) {
                    year = String.valueOf(yearInt);
                    break;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return year;
    }

    public void cancelRequest() {
        // Reads the field once, so the null check and the cancel act on the same task;
        // cancel(true) may interrupt the task while it runs.
        SearchTask r = request;
        if (r != null)
            r.future.cancel(true);
    }

    public boolean search(String query, int hitsPerPage, long page) {
        // Queries shorter than three characters are not sent, and false tells the caller that
        // nothing was requested.
        if (query == null || query.length() < 3)
            return false;
        // A later page is refused while a request is out, so scrolling cannot stack page loads; a
        // first-page search always goes ahead and replaces the pending one.
        if (page != DEFAULT_PAGE && searching)
            return false;
        cancelRequest();

        FirebasePerformance tracker = FirebasePerformance.getInstance();
        // A trace is only created when a performance instance exists; a null trace is skipped here
        // and in the callback.
        Trace trace = tracker != null ? Trace.create("algolia") : null;
        if (trace != null)
            trace.start();

        SearchClient client = new SearchClient();
        // reuse the cached index while it is still referenced
        IndexSearch index = null;
        Reference indexRef = (WeakReference) client.indices.get("WINES_prod");
        if (indexRef != null)
            index = (IndexSearch) indexRef.get();
        if (index == null) {
            index = new IndexSearch(client);
            client.indices.put("WINES_prod", new WeakReference<>(index));
        }
        SearchRequest r     = new SearchRequest(this, trace, query, page);

        String year = WineSearch.extractYear(query);
        String finalQuery = query;

        // preprocess query to make wine and year close
        // example: sassicaia 14 -> sassicaia 2014
        if (year != null) {
            // Replaces the two-digit suffix after whitespace with the full year, e.g. " 14"
            // becomes " 2014". A four-digit year in the query is left as it is.
            String yearPrefix = year.substring(2);
            finalQuery = query.replaceAll("\\s" + yearPrefix + "\\b", " " + year);
        }

        SearchParams params      = new SearchParams(finalQuery);
        // Limits each hit to the fields the result items read: names, region and country, image,
        // vintages and statistics.
        String[] fieldsToRetain = new String[] {
                "id", "name", "type_id",
                "region.name", "region.country",
                "image",
                "vintages",
                "winery.name", "winery.region.name", "winery.region.country",
                "light_winery.name", "light_winery.country",
                "statistics"
        };
        JSONArray array = new JSONArray();
        for (int i = 0; i < fieldsToRetain.length; i++)
            array.put(fieldsToRetain[i]);
        // The field list is sent as a single JSON array string.
        params.putParam(array.toString(), "attributesToRetrieve");
        params.putParam(hitsPerPage, "hitsPerPage");
        if (page != DEFAULT_PAGE)
            params.putParam((int)page, "page");
        // Stored so that a later search or cancelRequest can cancel it.
        request = index.search(params, r);

        if (trace != null)
            trace.incrementMetric("requested", 1L);
        // Set only after the request is sent; SearchRequest.onResult clears it.
        searching = true;
        return true;
    }
}

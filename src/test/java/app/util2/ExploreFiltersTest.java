/*
 * Checks that ExploreFilters.fetchExploreResults turns a SearchState and its list arguments into
 * the explore request's path and query parameters, and that it parses the server's list of
 * matches. setUp saves a state code and queues one canned answer with two matches on the
 * MockWebServer that the backend rule connects the client to. Each test makes one fetch and reads
 * the single recorded request through sentQuery. Both sides of each comparison are TreeMaps, so
 * parameter order does not matter, and a repeated parameter is compared as its values joined by
 * commas.
 */
package app.util2;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import app.search2.SearchState;
import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.models.PairF;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Finding wines: the explore screen's filters become the explore query, and the server's matches come back
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ExploreFiltersTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Before
    public void setUp() {
        // searchFor sets no state, so this saved "CA" is the only source of the state=CA parameter
        // the first test expects.
        CoreApplication.instance.getWineListPreferences().edit().putString("pref_key_state", "CA").commit();
        // One queued answer is enough because each test makes exactly one request; the second test
        // never reads the body.
        server.enqueue(new MockResponse().setBody("{\"records_matched\":2,\"matches\":[{\"vintage\":{\"id\":42}},{\"vintage\":{\"id\":43}}]}"));
    }

    /**
     * Sets every scalar filter, so one call shows each of them in the query; text may be null, as
     * in the second test.
     */
    private static SearchState searchFor(String text) {
        SearchState search = new SearchState();
        search.query = text;
        search.minRating = 4f;
        search.minPrice = 10f;
        search.maxPrice = 50f;
        search.currency = Currency.getInstance("USD");
        search.minRatingsCount = 25;
        search.availabilityType = PriceAvailabilityType.vc;
        search.merchantIds = asList(5L);
        return search;
    }

    /**
     * takeRequest blocks until the client's request has reached the server. The path goes under
     * the key "path" so one map holds the whole call. A parameter sent twice, such as grape_ids[]
     * with 5 and 6, becomes "5,6".
     */
    private Map<String, String> sentQuery() throws InterruptedException {
        HttpUrl url = server.takeRequest().getRequestUrl();
        Map<String, String> query = new TreeMap<>();
        query.put("path", url.encodedPath());
        for (String name : url.queryParameterNames()) {
            query.put(name, String.join(",", url.queryParameterValues(name)));
        }
        return query;
    }

    /**
     * Reads the strings as alternating key and value, so it expects an even number of them.
     */
    private static Map<String, String> expected(String... pairs) {
        Map<String, String> map = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void exploringSendsEveryChosenFilterAndReadsTheMatches() throws Exception {
        SearchState search = searchFor("barolo");
        search.tanninRange = PairF.create(2f, 4f);

        // The arguments are positional: 50, 50 come back as start_from and limit, 12 as
        // wine_style_ids[], 1 as wine_type_ids[], "it" as country_codes[], 5 and 6 as grape_ids[],
        // 20 as food_ids[], 2016 as wine_years[] and 2020 as wsa_year. HIGHEST_RATED becomes
        // order_by=ratings_average with order=desc.
        ExploreResult result = ExploreFilters.fetchExploreResults(50, 50, search, asList(12L), asList(3L), asList(1), asList("it"),
                asList(5L, 6L), asList(20L), asList(2016), true, 2020, null, asList(3L), ExploreResultsSortData.HIGHEST_RATED).body();

        // Both counts come from the body queued in setUp: records_matched is 2 and the second
        // match has vintage id 43.
        assertEquals(2, result.records_matched);
        assertEquals(43L, result.matches.get(1).vintage.getId());
        // Some expected values come from no single argument: grape_filter, top_list_filter and
        // vc_only. merchant_ids[] 5 and the price, rating and currency values come from searchFor.
        // Floats go out with one decimal, so 4f is sent as "4.0".
        assertEquals(expected("path", "/v/9.0.0/vintages/_explore", "start_from", "50", "limit", "50",
                "wine_style_ids[]", "12", "wine_type_ids[]", "1", "country_codes[]", "it", "grape_ids[]", "5,6", "food_ids[]", "20",
                "region_ids[]", "3", "merchant_ids[]", "5", "min_rating", "4.0", "wine_years[]", "2016", "price_range_min", "10.0",
                "price_range_max", "50.0", "currency_code", "USD", "state", "CA", "tannin_min", "2.0", "tannin_max", "4.0",
                "min_ratings_count", "25", "merchant_type", "vc", "order_by", "ratings_average", "order", "desc",
                "grape_filter", "VARIETAL", "q", "barolo", "facets", "true", "top_list_filter", "WSA", "wsa_year", "2020",
                "vc_only", "false", "bottle_size_ids[]", "3"), sentQuery());
    }

    @Test
    public void chosenShopsReplaceTheShopTheSearchStartedFrom() throws Exception {
        SearchState search = searchFor(null);
        // searchFor already set merchantIds to 5; this test checks that chosen facet shops take
        // their place in the request.
        search.facetMerchantIds = asList(9L);

        // Every list and the sort are null. With those left out, no order_by or top_list_filter
        // should appear in the request.
        ExploreFilters.fetchExploreResults(0, 50, search, null, null, null, null, null, null, null, null, null, null, null, null);

        Map<String, String> sent = sentQuery();
        assertEquals("9", sent.get("facet_merchant_ids[]"));
        // merchant_ids[] must be absent even though searchFor set it, because facet_merchant_ids[]
        // is sent instead.
        assertEquals(null, sent.get("merchant_ids[]"));
        assertEquals(null, sent.get("order_by"));
        assertEquals(null, sent.get("top_list_filter"));
    }
}

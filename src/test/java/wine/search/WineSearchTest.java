/*
 * Drives WineSearch against a MockWebServer whose root URL is put in the soltator.search.url
 * system property. It then checks the HTTP request that was sent and what reached the
 * SearchListener. Results come back through callbacks that the first test pumps by idling
 * Robolectric's main looper until a wine or an error arrives. tearDown removes the property and
 * stops the server, so later tests do not pick up this address.
 */
package wine.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.search.SearchError;
import com.soltator.JobTestApp;
import result.SearchResultItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Text search: the query goes to the search host that the setting names, and the wines it answers are listed
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WineSearchTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("soltator.search.url");
        server.shutdown();
    }

    @Test
    public void theQueryGoesToTheConfiguredHostAndItsWinesAreListed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"hits\":[{\"id\":109,\"name\":\"Barolo Cannubi\",\"type_id\":1,"
                + "\"vintages\":[{\"id\":42,\"year\":\"2016\"}],\"_highlightResult\":{\"name\":{\"value\":\"<em>Barolo</em> Cannubi\"}}}]}"));
        server.start();
        // The reply is enqueued and the server started before the search, so the answer is waiting
        // when the request lands.
        System.setProperty("soltator.search.url", server.url("/").toString());
        List<WineSearch.HighlightedWine> listed = new ArrayList<>();
        // One-element arrays let the anonymous listener write results back, since captured locals
        // must be effectively final.
        SearchError[] failed = new SearchError[1];
        WineSearch search = new WineSearch(new WineSearch.SearchListener() {
            @Override
            public boolean isFinishing() {
                return false;
            }

            @Override
            public void onResults(SearchError error) {
                failed[0] = error;
            }

            @Override
            public void onPageLoaded(long queryId, String finalQuery, ArrayList<SearchResultItem> result) {
                // Raw cast: the listener receives SearchResultItem entries, which this test reads
                // back as HighlightedWine.
                listed.addAll((List) result);
            }
        });

        assertTrue(search.search("barolo", 10, WineSearch.DEFAULT_PAGE));
        // Waits up to five seconds. A null here means no request arrived, which the assertNotNull
        // below reports.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        // Polls at most 200 times at 10 ms, about two seconds, idling the main looper each round
        // so posted callbacks run. It stops early once either a wine or an error has come back.
        for (int i = 0; i < 200 && listed.isEmpty() && failed[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("no search request was sent", sent);
        // The configured URL only replaces the root: the index path /1/indexes/WINES_prod/query is
        // still appended to it, and the method is POST.
        assertEquals("POST /1/indexes/WINES_prod/query", sent.getMethod() + " " + sent.getPath());
        assertTrue(sent.getBody().readUtf8().contains("query=barolo"));
        assertNull(failed[0]);
        assertEquals(1, listed.size());
        assertEquals("Barolo Cannubi", listed.get(0).wine.getName());
        // The highlight text comes from _highlightResult, which wraps the match in em tags.
        // contains() keeps the check independent of that markup.
        assertTrue(listed.get(0).highlights.contains("Barolo"));
    }

    @Test
    public void aFourDigitYearIsSentAsTyped() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"hits\":[]}"));
        server.start();
        System.setProperty("soltator.search.url", server.url("/").toString());
        WineSearch search = new WineSearch(new WineSearch.SearchListener() {
            @Override
            public boolean isFinishing() {
                return false;
            }

            @Override
            public void onResults(SearchError error) {
            }

            @Override
            public void onPageLoaded(long queryId, String finalQuery, ArrayList<SearchResultItem> result) {
            }
        });

        assertTrue(search.search("barolo 2020", 10, WineSearch.DEFAULT_PAGE));
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);

        assertNotNull("no search request was sent", sent);
        String body = sent.getBody().readUtf8();
        // Form encoding turns the space into +, and the closing quote right after 2020 shows the
        // query ends there, so the year is sent as typed with nothing added. Passing body as the
        // message prints it if the check fails.
        assertTrue(body, body.contains("query=barolo+2020\""));
    }
}

/*
 * Runs SearchRequest.onRun directly on the test thread against a dispatcher-backed server and
 * records what it posts on EventBus. The test registers itself for VintageSearchEvent and
 * ClassHolder, collecting both into posted, so an unexpected event shows up in the size checks.
 * Each dispatcher answers the explore search with five matches out of eight records and anything
 * else with 404. setUp and tearDown register and unregister the subscriber and set and clear the
 * locale, so nothing leaks into other tests.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.events.ClassHolder;
import app.events.VintageSearchEvent;
import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Search: the lookup card of a shop asks the explore search for the shop's first five wines and shows them, also when
// the answer names no market
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SearchRequestTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    /**
     * The default EventBus delivers on the posting thread, so events posted during onRun are
     * already here when it returns.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        JobTestApp.locale(Locale.US);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LocaleProvider.instance = null;
    }

    @Subscribe
    public void onEvent(VintageSearchEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onEvent(ClassHolder event) {
        posted.add(event);
    }

    @Test
    public void aShopWithMoreThanFiveWinesGetsItsFirstFiveShown() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Answers only when the explore query carries merchant_ids[]=5 (brackets
                // percent-encoded), which the 5L constructor argument must produce.
                // Records_matched is 8, but only five matches are returned.
                return request.getPath().startsWith("/v/9.0.0/vintages/_explore") && request.getPath().contains("merchant_ids%5B%5D=5")
                        ? new MockResponse().setBody("{\"market\":{\"currency\":\"USD\"},\"records_matched\":8,\"matches\":[{\"vintage\":{\"id\":41,\"year\":\"2015\"}},"
                                + "{\"vintage\":{\"id\":42,\"year\":\"2016\"}},{\"vintage\":{\"id\":43,\"year\":\"2017\"}},"
                                + "{\"vintage\":{\"id\":44,\"year\":\"2018\"}},{\"vintage\":{\"id\":45,\"year\":\"2019\"}}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        // as the search screen asks for a shop's wines
        SearchRequest request = new SearchRequest(null, null, null, 5L, SearchRequestTest.class);
        // Paging is set on the fields after construction: the first page of five.
        request.offset = 0;
        request.limit = 5;

        // Called directly rather than through a job manager, so the request finishes before the
        // asserts.
        request.onRun();

        // Exactly one event, the search result with all five vintages. A ClassHolder post would
        // raise the count.
        assertEquals(1, posted.size());
        assertEquals(VintageSearchEvent.class, posted.get(0).getClass());
        assertEquals(5, ((VintageSearchEvent) posted.get(0)).vintages.size());
    }

    @Test
    public void aShopsWinesShowWhenTheAnswerNamesNoMarket() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body has no market object, and the merchant parameter is not checked here.
                return request.getPath().startsWith("/v/9.0.0/vintages/_explore")
                        ? new MockResponse().setBody("{\"records_matched\":8,\"matches\":[{\"vintage\":{\"id\":41,\"year\":\"2015\"}},"
                                + "{\"vintage\":{\"id\":42,\"year\":\"2016\"}},{\"vintage\":{\"id\":43,\"year\":\"2017\"}},"
                                + "{\"vintage\":{\"id\":44,\"year\":\"2018\"}},{\"vintage\":{\"id\":45,\"year\":\"2019\"}}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        SearchRequest request = new SearchRequest(null, null, null, 5L, SearchRequestTest.class);
        request.offset = 0;
        request.limit = 5;

        request.onRun();

        // The missing market still yields the five vintages as one event.
        assertEquals(1, posted.size());
        assertEquals(5, ((VintageSearchEvent) posted.get(0)).vintages.size());
    }
}

/*
 * Runs WineStyleSyncJob for user 7 directly against a dispatcher that answers the wine-styles and
 * countries paths and returns 404 for anything else. It then checks that the grape named inside a
 * style was stored under its id and that the country was stored under its code with its name.
 * These are the rows the explore filter lists by facet id and code.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.CountryDao;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The catalogue sync stores the grapes the styles name and the countries, which the explore filter screen lists by
// the facets' ids and codes before any picker was opened
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WineStyleSyncJobTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Test
    public void theSyncStoresTheStylesGrapesAndTheCountries() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Matching on the path prefix lets any query string through.
                if (r.getPath().startsWith("/v/9.0.0/wine-styles")) {
                    return new MockResponse().setBody("[{\"id\":21,\"name\":\"Italian Barolo\",\"country\":\"it\","
                            + "\"grapes\":[{\"id\":31,\"name\":\"Nebbiolo\",\"typically\":1}]}]");
                }
                if (r.getPath().startsWith("/v/9.0.0/countries")) {
                    return new MockResponse().setBody("[{\"code\":\"it\",\"name\":\"Italy\"}]");
                }
                // Other calls get 404, and onRun must still return without throwing for the checks
                // to run.
                return new MockResponse().setResponseCode(404);
            }
        });

        // Called directly on the test thread, so the database is written before the asserts.
        new WineStyleSyncJob(7).onRun();

        // Grape 31 comes only from the style's grapes list; no grapes endpoint is answered.
        assertEquals("Nebbiolo", DatabaseHelper.getGrapeDao2().load(31L).getName());
        // unique() returns null when no row matches, and a missing country then fails with a
        // NullPointerException.
        assertEquals("Italy", DatabaseHelper.getCountryDao2().queryBuilder().where(CountryDao.Properties.Code.eq("it")).unique().getName());
    }
}

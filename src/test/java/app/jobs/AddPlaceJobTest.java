/*
 * Inserts a Place locally, queues AddPlaceJob on the app's job manager, and parses the JSON body
 * the job posts to the server. sent() builds one place per call, and each call enqueues its own
 * answer, so the calls can run one after another in a test. tearDown clears the static locale
 * provider and stops the job manager, so neither carries into the next test.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import com.birbit.android.jobqueue.JobManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.requestbodies.AddPlaceBody;

import dagger.hilt.android.EntryPointAccessors;
import net.ellazo.PlaceApi;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Where a wine was had: a place the user adds is sent with the category's key and the country's ISO code
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AddPlaceJobTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // The expected "us" for a place without a country matches this locale.
        JobTestApp.locale(Locale.US);
    }

    @After
    public void tearDown() {
        // The provider is static, so without this reset the US locale would reach other test
        // classes.
        LocaleProvider.instance = null;
        EntryPointAccessors.fromApplication(app, PlaceApi.class).getJobManager().stop();
    }

    private JsonObject sent(String category, String country) throws Exception {
        // The 500 answer still lets the request be recorded, which is all sent() needs; only the
        // body is inspected.
        server.enqueue(new MockResponse().setResponseCode(500));
        Place place = new Place();
        place.setName("Osteria");
        place.setCategory(category);
        place.setLat(45.07);
        place.setLng(7.68);
        Address address = new Address();
        address.street = "Via Roma 1";
        address.country = country;
        place.setAddress(address);
        // insert returns the local row id the job is given to load the place.
        long localId = DatabaseHelper.getPlaceDao2().insert(place);
        JobManager jobs = EntryPointAccessors.fromApplication(app, PlaceApi.class).getJobManager();
        jobs.addJobInBackground(new AddPlaceJob(localId, AddPlaceBody.Type.location));
        // takeRequest waits up to ten seconds and returns null if the job never sent, which then
        // fails on the next line.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST /v/9.0.0/users/7/places", request.getMethod() + " " + request.getPath());
        return JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void aPlaceIsSentWithItsCategoryKeyAndIsoCountry() throws Exception {
        // The category title "Wine shop" is sent as the key "wine_shop", and the country name
        // "Italy" as the code "it"; the street goes out as address.
        JsonObject body = sent("Wine shop", "Italy");
        assertEquals("wine_shop", body.get("category").getAsString());
        assertEquals("it", body.get("country_code").getAsString());
        assertEquals("Via Roma 1", body.get("address").getAsString());

        // A country already given as the code "it" also passes, and each title maps to its
        // lower-case key.
        assertEquals("restaurant", sent("Restaurant", "it").get("category").getAsString());
        assertEquals("home", sent("Home", "it").get("category").getAsString());
        assertEquals("supermarket", sent("Supermarket", "it").get("category").getAsString());
    }

    @Test
    public void aPlaceWhoseAddressHasNoCountryIsSentWithTheStoredCountry() throws Exception {
        assertEquals("us", sent("Wine shop", null).get("country_code").getAsString());
    }
}

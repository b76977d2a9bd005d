/*
 * Tests that the add-wine screen posts a new wine with the values the user entered. The setup
 * stores signed-in user 7 and a scanned wine with local id 1 and server id 900. The test feeds the
 * screen the results of its name, winery and region screens, sets a country through
 * onCountryChanged, and triggers Add. It then reads the first request the mock server received and
 * checks its JSON fields. Each test ends by stopping the job manager.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import app.core.DatabaseHelper;
import com.birbit.android.jobqueue.JobManager;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import dagger.hilt.android.EntryPointAccessors;
import net.ellazo.PlaceApi;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Adding a scanned label as a new wine: the wine goes to the server with the name, winery, country and region the
// user entered, each under its own field
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AddWineActivityTest {

    /**
     * Requests sent by the screen are read back from this mock server, which the backend rule is
     * built around.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void aScannedLabelWithoutAMatch() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        UserVintage scanned = new UserVintage();
        scanned.setLocal_id(1L);
        // The local id 1 is what the intent's "local_wine_id" extra refers to.
        scanned.setId(900L);
        scanned.setUser_id(7);
        scanned.setLocal_label_id(1L);
        scanned.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao2().insert(scanned);
    }

    @After
    public void stopJobs() {
        // The job manager is taken from the PlaceApi entry point and stopped, so that no queued
        // job keeps running once the test is over.
        EntryPointAccessors.fromApplication(app, PlaceApi.class).getJobManager().stop();
    }

    /**
     * Builds a reply intent carrying the "value" extra, in the shape the text-entry screens
     * return.
     */
    private static Intent value(String value) {
        return new Intent().putExtra("value", value);
    }

    @Test
    public void theNewWineIsSentWithItsCountryCodeAndRegion() throws Exception {
        // The replies are served in order: the first request gets a body with id 55 and the next
        // one gets a 500. Only the first request is examined.
        server.enqueue(new MockResponse().setBody("{\"id\":55}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        Intent intent = new Intent(app, AddWineActivity.class).putExtra("local_wine_id", 1L);
        AddWineActivity screen = Robolectric.buildActivity(AddWineActivity.class, intent).setup().get();

        // the replies of the name, winery and region screens and the country picker
        screen.onActivityResult(0, Activity.RESULT_OK, value("Quinta Nova Reserva"));
        // Request code 1 carries the winery, and code 6 below carries the region.
        screen.onActivityResult(1, Activity.RESULT_OK, value("Quinta Nova"));
        screen.onActivityResult(6, Activity.RESULT_OK, value("Douro"));
        Country portugal = new Country();
        portugal.setCode("pt");
        portugal.setName("Portugal");
        // The country is set through the callback directly, skipping the picker. Its lower-case
        // code "pt" is expected unchanged in the JSON.
        screen.onCountryChanged(portugal);
        // The Add item must already be enabled before it is triggered below.
        assertTrue(screen.addMenuItem.isEnabled());
        screen.onOptionsItemSelected(screen.addMenuItem);

        // Waits up to 10 seconds for a request and returns null if none arrives, which the next
        // assert reports.
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        // Method and path are joined so one assert checks both.
        assertEquals("POST /wines", sent.getMethod() + " " + sent.getPath());
        JSONObject wine = new JSONObject(sent.getBody().readUtf8());
        assertEquals("Quinta Nova Reserva", wine.getString("name"));
        assertEquals("Quinta Nova", wine.getString("winery_name"));
        assertEquals("pt", wine.getString("country_code"));
        assertEquals("Douro", wine.getString("region_name"));
    }
}

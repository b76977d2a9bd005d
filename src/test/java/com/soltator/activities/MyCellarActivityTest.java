/*
 * Checks that tapping a consumed-bottle row in a vintage's cellar history starts another screen
 * with the drink-flow source and that history entry's id. Vintage 42 and one consume UserCellar
 * row are stored before the activity is built, so the list has data when it is set up. The started
 * intent is read back from Robolectric's record of launched activities.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import app.util2.VintageUtils;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// A wine's cellar: tapping a row of its history opens that entry for editing, a bottle drunk in the drink flow
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class MyCellarActivityTest {

    /**
     * Each test instance gets its own server, and the rule on the next line is built from it.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @After
    public void tearDown() {
        // Resets the static LocaleProvider.instance, because static fields outlive the test
        // instance and the provider from this test would otherwise carry into the next one.
        LocaleProvider.instance = null;
    }

    @Test
    public void tappingADrunkBottleOpensTheDrinkFlow() {
        JobTestApp.locale(Locale.US);
        JobTestApp.imageLoader();
        // The vintage is parsed with the app's own Gson instance and then saved, so it takes the
        // same path as a server answer. Id 42 matches the VINTAGE_ID extra below.
        VintageUtils.saveVintage(ServiceClient.getClient().gson.fromJson("{\"id\":42,\"year\":\"2016\"}", VintageBackend.class), false);
        // The first argument is null and the id is read back from drunk after the insert, so the
        // insert must fill it in.
        UserCellar drunk = new UserCellar(null, 42, 1, null, new Date(), CellarHistoryType.consume, "consume");
        DatabaseHelper.getUserCellarDao2().insert(drunk);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCellarActivity.class).putExtra("VINTAGE_ID", 42L);
        // visible() attaches the window so the ListView lays out its children; without a layout,
        // getChildAt(1) would have no row to click.
        MyCellarActivity screen = Robolectric.buildActivity(MyCellarActivity.class, intent).setup().visible().get();

        ListView history = screen.findViewById(R.id.listView);
        // row 0 is the header
        history.performItemClick(history.getChildAt(1), 1, history.getItemIdAtPosition(1));

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("drink_wine", opened.getStringExtra("from"));
        // The default of -1 makes a missing extra fail the comparison instead of matching by
        // chance.
        assertEquals((long) drunk.getId(), opened.getLongExtra("history_cellar", -1));
    }
}

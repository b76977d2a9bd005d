/*
 * Tests the wrong-info report screen for vintage 42, built by reportScreen from a stored region,
 * winery, wine and vintage. One test checks that each value text is a direct child of its row and
 * that the vintage value is not shown. Another sends the report and reads the confirmation from
 * the view flipper. Two more send twice, the second time with LOCAL_USER_VINTAGE_ID set to the
 * first report's local id. They check that the stored grape link and the year held in Corrections
 * survive the second send.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Corrections;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToCorrectionsDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.Winery;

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

// Reporting wrong information about a wine: each value stands in the row, beside its label, that opens its editor,
// and the vintage row the screen hides takes its year with it; once sent, the screen says the report is saved
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ReportInfoActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Resets the static provider set by reportScreen so the US locale does not carry into the
        // next test.
        LocaleProvider.instance = null;
    }

    /** The report screen for a stored 2018 Barolo Cannubi of Cascina Rossa, as the wine's actions open it. */
    private ReportInfoActivity reportScreen() {
        JobTestApp.locale(Locale.US);
        // Region 3 and winery 4 are the ids the wine below points to, so their names can be looked
        // up from the wine.
        DatabaseHelper.getRegionDao2().insert(new Region(3L, "Barolo", "barolo", "it", null, 0, null));
        Winery winery = new Winery(4L);
        winery.setName("Cascina Rossa");
        DatabaseHelper.getWineryDao2().insert(winery);
        Wine wine = new Wine(5);
        wine.setName("Barolo Cannubi");
        wine.setRegion_id(3L);
        wine.setWinery_id(4L);
        wine.setType_id(WineType.RED);
        DatabaseHelper.getWineDao2().insert(wine);
        Vintage vintage = new Vintage();
        // Id 42 matches the VINTAGE_ID extra, and the vintage points to wine 5.
        vintage.setId(42);
        vintage.setWine_id(5);
        vintage.setYear("2018");
        DatabaseHelper.getVintageDao2().insert(vintage);
        Intent intent = new Intent(app, ReportInfoActivity.class).putExtra("VINTAGE_ID", 42L);

        return Robolectric.buildActivity(ReportInfoActivity.class, intent).setup().get();
    }

    @Test
    public void eachValueStandsInTheRowThatEditsIt() {
        ReportInfoActivity screen = reportScreen();

        assertEquals("Barolo Cannubi", screen.nameValueView.getText().toString());
        assertEquals("Cascina Rossa", screen.wineryValueView.getText().toString());
        // Pairs of row container id and value text id, checked below by parent identity.
        int[][] rows = {{R.id.rlForName, R.id.txtNameValue}, {R.id.rlForWinery, R.id.txtWineryValue},
                {R.id.rlForWineType, R.id.txtWineTypeValue}, {R.id.rlForVintage, R.id.txtVintageValue},
                {R.id.rlForGrapes, R.id.txtGrapesValue}, {R.id.rlForCountry, R.id.txtCountryValue},
                {R.id.rlForRegion, R.id.txtRegionValue}, {R.id.rlForComment, R.id.txtCommentValue}};
        for (int[] row : rows) {
            // assertSame needs the very row object as parent, so a value placed inside a nested
            // layout would fail.
            assertSame(screen.findViewById(row[0]), screen.findViewById(row[1]).getParent());
        }
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(screen.vintageValueView.isShown());
    }

    @Test
    public void sendingSaysTheReportIsSaved() {
        ReportInfoActivity screen = reportScreen();

        // clickMenuItem goes through the activity's options-menu handling for the send item.
        shadowOf(screen).clickMenuItem(R.id.action_send);

        View shown = screen.viewFlipper.getCurrentView();
        assertTrue(shown.isShown());
        // The confirmation is the text of the first child of the flipper's current view.
        assertEquals("Thanks for reporting. Your corrections are saved.", ((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString());
        assertFalse(screen.retryButton.isShown());
    }

    // a second report that leaves the grapes alone keeps the grapes the first one named
    @Test
    public void aSecondReportKeepsTheGrapesOfTheFirst() {
        ReportInfoActivity first = reportScreen();
        Grape nebbiolo = new Grape();
        nebbiolo.setId(31L);
        nebbiolo.setName("Nebbiolo");
        DatabaseHelper.getGrapeDao2().insert(nebbiolo);
        // Request code 4 with a grapes_list holding only id 31 hands the screen a grape result, as
        // a returning screen would.
        first.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("grapes_list", new long[]{31L}));
        shadowOf(first).clickMenuItem(R.id.action_send);
        // The local id of the saved report; the checks below use it as the Corrections key.
        long reported = first.userVintage.getLocal_id();

        Intent again = new Intent(app, ReportInfoActivity.class).putExtra("VINTAGE_ID", 42L).putExtra("LOCAL_USER_VINTAGE_ID", reported);
        // The second screen is sent without any grape result.
        shadowOf(Robolectric.buildActivity(ReportInfoActivity.class, again).setup().get()).clickMenuItem(R.id.action_send);

        // Exactly one link for this report, so the second send neither dropped nor duplicated
        // grape 31.
        assertEquals(1, DatabaseHelper.getDaoSession().getGrapeToCorrectionsDao().queryBuilder()
                .where(GrapeToCorrectionsDao.Properties.CorrectionsId.eq(reported)).count());
    }

    // a report keeps the year that the wine's stored corrections hold, as a sync from the server stores it
    @Test
    public void aReportKeepsTheCorrectedYear() {
        ReportInfoActivity first = reportScreen();
        shadowOf(first).clickMenuItem(R.id.action_send);
        long reported = first.userVintage.getLocal_id();
        Corrections corrections = DatabaseHelper.getDaoSession().getCorrectionsDao().load(reported);
        // The year in the stored row is changed to 2016, while the vintage itself says 2018.
        corrections.setVintage_year("2016");
        corrections.update();

        Intent again = new Intent(app, ReportInfoActivity.class).putExtra("VINTAGE_ID", 42L).putExtra("LOCAL_USER_VINTAGE_ID", reported);
        shadowOf(Robolectric.buildActivity(ReportInfoActivity.class, again).setup().get()).clickMenuItem(R.id.action_send);

        // Clearing the session's cache makes the next load read the row from the database and not
        // the cached entity.
        DatabaseHelper.getDaoSession().clear();
        assertEquals("2016", DatabaseHelper.getDaoSession().getCorrectionsDao().load(reported).getVintage_year());
    }
}

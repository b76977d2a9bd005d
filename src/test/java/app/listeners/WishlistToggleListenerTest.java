/*
 * Drives the wishlist box's listener against the app's local database under Robolectric. Each test
 * stores rows, calls onCheckedChanged on a listener made by box, then reads back user vintages,
 * label scans and WorkManager jobs. setUp signs in user 7 and stores vintage 42 of wine 109, the
 * same ids box hands the listener, so every test acts on that one vintage. Server replies are
 * queued on the mock server before the action, and the removal job is run through
 * JobTestApp.runQueued before its request is checked.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.activities.ShowImageActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Wishlist box on a wine's picture: ticking it wishes the wine (a new entry when the user has none),
// unticking it takes every entry of that wine off the wishlist and tells the server, again when it answers
// with an error
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WishlistToggleListenerTest {

    /**
     * Each test enqueues the replies its removal job will take; the mock server hands them out in
     * the order they were enqueued.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();
    private Vintage barolo;

    @Before
    public void setUp() {
        // commit writes userId 7 synchronously, so it is stored before any test body runs; the
        // tests expect 7 on every new entry and label.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        barolo = new Vintage();
        barolo.setId(42);
        barolo.setWine_id(109);
        barolo.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(barolo);
    }

    /** The wishlist box as the picture screen makes it for this vintage. */
    private WishlistToggleListener box(UserVintage shown) {
        // Vintage 42, user 7, wine 109 and the name match setUp's row, and the remaining arguments
        // are null.
        ShowImageActivity.ImageDetails details = new ShowImageActivity.ImageDetails(null, 42L, null, null, 7L, 109L, "Barolo", null, null, null);
        return new WishlistToggleListener(barolo, details, shown);
    }

    /**
     * get() blocks until WorkManager answers, so the list holds every job with that tag enqueued
     * so far.
     */
    private List<WorkInfo> queued(String tag) throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
    }

    @Test
    public void tickingTheBoxOfAWineTheUserHasNotWishesANewEntryWithItsOwnLabel() throws Exception {
        // The box is ticked with no shown entry, so the listener has to create a row rather than
        // update one.
        box(null).onCheckedChanged(null, true);

        List<UserVintage> mine = DatabaseHelper.getUserVintageDao2().loadAll();
        assertEquals(1, mine.size());
        UserVintage wished = mine.get(0);
        assertEquals(7, wished.getUser_id());
        assertEquals(Long.valueOf(42), wished.getVintage_id());
        assertNotNull(wished.getWishlisted_at());
        // The new entry points at a newly stored label scan, which also belongs to user 7.
        LabelScan label = DatabaseHelper.getLabelScanDao2().load(wished.getLocal_label_id());
        assertEquals(Long.valueOf(7), label.getUser_id());
        // The add job's tag is the worker name plus the entry's local id. The job is left
        // enqueued, so nothing is sent.
        assertEquals(WorkInfo.State.ENQUEUED, queued("AddToWishlistWorker" + wished.getLocal_id()).get(0).getState());
    }

    @Test
    public void untickingTakesEveryEntryOfTheWineOffTheWishlistAndSendsItOnceOnline() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":501}"));
        // Two entries of vintage 42 are stored, with local ids 1 and 2 and server ids 501 and 502,
        // and both are wished.
        for (long n = 1; n <= 2; n++) {
            UserVintage wine = new UserVintage();
            wine.setLocal_id(n);
            wine.setId(500 + n);
            wine.setVintage_id(42L);
            wine.setUser_id(7);
            wine.setCreated_at(new Date());
            wine.setWishlisted_at(new Date());
            wine.setLocal_label_id(n);
            DatabaseHelper.getUserVintageDao2().insert(wine);
        }

        // No shown entry is passed, yet both rows lose their wishlist date below, so the listener
        // finds them by vintage.
        box(null).onCheckedChanged(null, false);

        assertNull(DatabaseHelper.getUserVintageDao2().load(1L).getWishlisted_at());
        assertNull(DatabaseHelper.getUserVintageDao2().load(2L).getWishlisted_at());
        assertTrue(queued("AddToWishlistWorker1").isEmpty());
        // Running the job tagged with entry 1 sends a PUT for that entry's server id, 501, and
        // takes the one queued reply.
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestApp.runQueued(app, "RemoveFromWishlistWorker1").get(0).getState());
        RecordedRequest sent = server.takeRequest();
        assertEquals("PUT /user_vintages/501", sent.getMethod() + " " + sent.getPath());
        assertEquals("{\"wishlisted\":false}", sent.getBody().readUtf8());
    }

    @Test
    public void untickingIsSentAgainWhenTheServerAnswersWithAnError() throws Exception {
        // A 503 makes the removal request fail.
        server.enqueue(new MockResponse().setResponseCode(503));
        UserVintage wine = new UserVintage();
        wine.setLocal_id(1L);
        wine.setId(501L);
        wine.setVintage_id(42L);
        wine.setUser_id(7);
        wine.setCreated_at(new Date());
        wine.setWishlisted_at(new Date());
        DatabaseHelper.getUserVintageDao2().insert(wine);

        box(null).onCheckedChanged(null, false);

        // After the 503 the job is ENQUEUED again instead of FAILED, so WorkManager will retry it;
        // the single recorded request shows it ran once.
        assertEquals(WorkInfo.State.ENQUEUED, JobTestApp.runQueued(app, "RemoveFromWishlistWorker1").get(0).getState());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void untickingAShownWineThatIsNotWishedLeavesItOffTheWishlist() throws Exception {
        UserVintage rated = new UserVintage();
        rated.setLocal_id(1L);
        rated.setVintage_id(42L);
        rated.setUser_id(7);
        rated.setCreated_at(new Date());
        DatabaseHelper.getUserVintageDao2().insert(rated);

        // The shown entry has no wishlist date, and unticking must neither give it one nor queue
        // an add job for it.
        box(rated).onCheckedChanged(null, false);

        assertNull(DatabaseHelper.getUserVintageDao2().load(1L).getWishlisted_at());
        assertTrue(queued("AddToWishlistWorker1").isEmpty());
    }
}

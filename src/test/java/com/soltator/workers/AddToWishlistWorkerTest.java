/*
 * Checks the wishlist worker: enqueueing marks every local wine of the same vintage as wished at
 * once, and the queued work later sends a PUT with the wishlisted flag. A wine with no server id,
 * or one owned by another user, is first added under user 7 with a POST, and the reply's id is
 * stored locally and used for the PUT. A lost connection keeps the work enqueued, and a wine
 * deleted before the run makes it fail.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkInfo;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.Date;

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

// Wishlist: a wine put on the wishlist shows as wished at once and is sent once a network is up
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AddToWishlistWorkerTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
    }

    /** The user's scanned wine (local id n, label scan n with server scan id 300 + n), with or without a server id. */
    private static UserVintage mine(long n, long vintageId, Long serverId) {
        LabelScan scan = new LabelScan();
        scan.setLocal_id(n);
        // The scan's server id is 300 + n, which the add request later sends as label_id.
        scan.setId(300 + n);
        scan.setUser_id(7L);
        DatabaseHelper.getLabelScanDao2().insert(scan);
        UserVintage wine = new UserVintage();
        wine.setLocal_id(n);
        wine.setId(serverId);
        wine.setVintage_id(vintageId);
        wine.setUser_id(7);
        wine.setCreated_at(new Date());
        wine.setLocal_label_id(n);
        DatabaseHelper.getUserVintageDao2().insert(wine);
        return wine;
    }

    @Test
    public void aWishedWineIsMarkedAtOnceWithItsOtherScansAndSentOnceOnline() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":501}"));
        UserVintage wine = mine(1, 42, 501L);
        // Wine 2 shares vintage 42 with wine 1 and wine 3 has vintage 43, so the test can show
        // that the marking follows the vintage.
        mine(2, 42, 502L);
        mine(3, 43, 503L);

        AddToWishlistWorker.enqueue(wine);
        assertEquals(0, server.getRequestCount());
        assertNotNull(DatabaseHelper.getUserVintageDao2().load(1L).getWishlisted_at());
        assertNotNull(DatabaseHelper.getUserVintageDao2().load(2L).getWishlisted_at());
        assertNull(DatabaseHelper.getUserVintageDao2().load(3L).getWishlisted_at());

        // The tag is AddToWishlistWorker followed by the wine's local id.
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestApp.runQueued(app, "AddToWishlistWorker1").get(0).getState());
        RecordedRequest sent = server.takeRequest();
        assertEquals("PUT /user_vintages/501", sent.getMethod() + " " + sent.getPath());
        // Unlike the form-encoded cellar record, this request carries a JSON body.
        assertEquals("{\"wishlisted\":true}", sent.getBody().readUtf8());
    }

    @Test
    public void aWineKnownOnlyOnThePhoneIsFirstAddedWithItsScanAndTakesTheServersId() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":601,\"user_id\":7,\"created_at\":\"2026-12-14T10:00:00Z\"}"));
        server.enqueue(new MockResponse().setBody("{\"id\":601}"));
        UserVintage wine = mine(1, 42, null);

        AddToWishlistWorker.enqueue(wine);
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestApp.runQueued(app, "AddToWishlistWorker1").get(0).getState());

        RecordedRequest added = server.takeRequest();
        assertEquals("POST /v/9.0.0/users/7/vintages/42", added.getMethod() + " " + added.getPath());
        // label_id 301 is the server id of wine 1's scan, 300 + 1.
        assertEquals("{\"label_id\":301}", added.getBody().readUtf8());
        RecordedRequest wished = server.takeRequest();
        assertEquals("PUT /user_vintages/601", wished.getMethod() + " " + wished.getPath());
        // The id 601 from the add fills the wine's missing server id and is used in the PUT path.
        assertEquals(Long.valueOf(601), DatabaseHelper.getUserVintageDao2().load(1L).getId());
    }

    @Test
    public void anotherUsersWineWhoseScanHasNoImageIsAddedOnceAndWished() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":601,\"user_id\":7,\"created_at\":\"2026-12-14T10:00:00Z\"}"));
        server.enqueue(new MockResponse().setBody("{\"id\":601}"));
        UserVintage friends = mine(1, 42, 801L);
        // Moving the wine to user 8 makes it another user's wine, although it has server id 801.
        friends.setUser_id(8);
        friends.update();
        // the friend's scan as stored from a server record without label or image
        LabelScan scan = DatabaseHelper.getLabelScanDao2().load(1L);
        // The scan now lacks a server id, and the add must still go through.
        scan.setId(null);
        scan.update();

        AddToWishlistWorker.enqueue(friends);
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestApp.runQueued(app, "AddToWishlistWorker1").get(0).getState());
        assertEquals("POST /v/9.0.0/users/7/vintages/42", server.takeRequest().getRequestLine().replace(" HTTP/1.1", ""));
        assertEquals("PUT /user_vintages/601", server.takeRequest().getRequestLine().replace(" HTTP/1.1", ""));
        // Exactly two requests, one add and one wish, with nothing repeated.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void aLostConnectionRetriesAndAWineDeletedMeanwhileGivesUp() throws Exception {
        server.shutdown();
        UserVintage wine = mine(1, 42, 501L);
        AddToWishlistWorker.enqueue(wine);
        // A refused connection leaves the work enqueued for another try.
        assertEquals(WorkInfo.State.ENQUEUED, JobTestApp.runQueued(app, "AddToWishlistWorker1").get(0).getState());

        UserVintage other = mine(2, 43, 502L);
        AddToWishlistWorker.enqueue(other);
        // Deleting the wine before its work runs makes the work fail rather than retry.
        DatabaseHelper.getUserVintageDao2().deleteByKey(2L);
        assertEquals(WorkInfo.State.FAILED, JobTestApp.runQueued(app, "AddToWishlistWorker2").get(0).getState());
    }
}

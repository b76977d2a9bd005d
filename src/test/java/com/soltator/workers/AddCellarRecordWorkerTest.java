/*
 * Exercises the cellar worker through its static enqueue call: the local cellar history and the
 * wine's bottle count change before any network traffic, and the record is sent when the queued
 * work runs. Each test seeds user id 7 in preferences and wines in the local database, scripts
 * replies on a mock server and runs the queue by its tag. A server error or a lost connection
 * leaves the work enqueued, while a wine deleted before the run makes it fail.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkInfo;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.CellarHistory;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserVintage;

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

// Cellaring: a bottle added or drunk changes the cellar counts at once and its record waits in a queue for the network
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AddCellarRecordWorkerTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // commit writes the preference synchronously, so the user id is in place before any worker
        // reads it.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
    }

    /**
     * Stores a wine of user 7 with the given bottle count; its server id is 500 plus the local id,
     * and its label id equals the local id.
     */
    private static UserVintage inCellar(long localId, long vintageId, int bottles) {
        UserVintage wine = new UserVintage();
        wine.setLocal_id(localId);
        wine.setId(500 + localId);
        wine.setVintage_id(vintageId);
        wine.setUser_id(7);
        wine.setCellar_count(bottles);
        wine.setCreated_at(new Date());
        wine.setLocal_label_id(localId);
        DatabaseHelper.getUserVintageDao2().insert(wine);
        return wine;
    }

    private static UserCellar record(CellarHistoryType type, int bottles) {
        // A record with no id, the given type and count, comment "dinner" and a fixed timestamp,
        // so the sent body can be matched exactly.
        return new UserCellar(null, 0, bottles, "dinner", new Date(1577934245000L), type, null);
    }

    @Test
    public void drinkingBottlesLowersTheCellarAndSendsTheRecordOnceOnline() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":900,\"count\":2,\"type\":\"consume\",\"comment\":\"dinner\"}"));

        AddCellarRecordWorker.enqueueCellarRecord(record(CellarHistoryType.consume, 2), inCellar(1, 42, 5), false);

        // The history row is keyed by vintage id 42; drinking 2 of 5 bottles leaves 3 available
        // and 2 consumed, and the wine's own count drops to 3.
        CellarHistory history = DatabaseHelper.getCellarHistoryDao2().load(42L);
        assertEquals(3, history.getAvailable());
        assertEquals(2, history.getConsumed());
        assertEquals(3, DatabaseHelper.getUserVintageDao2().load(1L).getCellar_count());
        assertEquals(0, server.getRequestCount());

        // The tests expect the tag queue_cellar followed by the wine's local id, 1 here.
        List<WorkInfo> work = JobTestApp.runQueued(app, "queue_cellar1");
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST /vintages/42/cellars", sent.getMethod() + " " + sent.getPath());
        // The body is form encoded, so the colons of the timestamp appear as %3A; the false passed
        // to enqueueCellarRecord appears as quick_action=false.
        assertEquals("type=consume&date=2020-01-02T03%3A04%3A05Z&count=2&comment=dinner&quick_action=false", sent.getBody().readUtf8());
        // The server's record id 900 becomes the stored record's key, linked to local cellar id
        // 42.
        assertEquals(42, DatabaseHelper.getUserCellarDao2().load(900L).getLocal_cellar_id());
    }

    @Test
    public void aVintageWithoutHistoryCountsOnFromItsCellar() {
        AddCellarRecordWorker.enqueueCellarRecord(record(CellarHistoryType.add, 3), inCellar(1, 42, 2), true);

        CellarHistory history = DatabaseHelper.getCellarHistoryDao2().load(42L);
        assertEquals(3, history.getAdded());
        // Adding 3 bottles to a wine that holds 2 and has no history row gives added 3 and
        // available 5, so the new history starts from the wine's count.
        assertEquals(5, history.getAvailable());
        assertEquals(5, DatabaseHelper.getUserVintageDao2().load(1L).getCellar_count());
    }

    @Test
    public void aServerErrorKeepsTheRecordQueuedForALaterTry() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        AddCellarRecordWorker.enqueueCellarRecord(record(CellarHistoryType.add, 1), inCellar(1, 42, 5), false);

        // A 503 reply leaves the work enqueued after exactly one request.
        assertEquals(WorkInfo.State.ENQUEUED, JobTestApp.runQueued(app, "queue_cellar1").get(0).getState());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aLostConnectionRetriesAndAWineDeletedMeanwhileGivesUp() throws Exception {
        server.shutdown();
        AddCellarRecordWorker.enqueueCellarRecord(record(CellarHistoryType.add, 1), inCellar(1, 42, 5), false);
        WorkInfo retried = JobTestApp.runQueued(app, "queue_cellar1").get(0);
        assertEquals(WorkInfo.State.ENQUEUED, retried.getState());
        // One attempt made with the work still enqueued means the connection failure is handled as
        // retryable.
        assertEquals(1, retried.getRunAttemptCount());

        AddCellarRecordWorker.enqueueCellarRecord(record(CellarHistoryType.add, 1), inCellar(2, 43, 1), false);
        // Deleting the wine between enqueue and run makes the worker fail instead of retrying.
        DatabaseHelper.getUserVintageDao2().deleteByKey(2L);
        assertEquals(WorkInfo.State.FAILED, JobTestApp.runQueued(app, "queue_cellar2").get(0).getState());
    }

    @Test
    public void aWineNotYetOnTheServerAndWithoutAScanIsAddedBeforeItsRecord() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":555,\"vintage_id\":42,\"user_id\":7,\"created_at\":\"2020-01-02T03:04:05Z\"}"));
        server.enqueue(new MockResponse().setBody("{\"id\":900,\"count\":1,\"type\":\"add\",\"comment\":\"dinner\"}"));
        UserVintage wine = inCellar(1, 42, 0);
        // Clearing the server id leaves a wine known only on the phone.
        wine.setId(null);
        wine.update();

        AddCellarRecordWorker.enqueueCellarRecord(record(CellarHistoryType.add, 1), wine, false);

        assertEquals(WorkInfo.State.SUCCEEDED, JobTestApp.runQueued(app, "queue_cellar1").get(0).getState());
        // The wine is first created on the server under user 7 and vintage 42, and only then is
        // its cellar record posted.
        assertEquals("/v/9.0.0/users/7/vintages/42", server.takeRequest().getPath());
        assertEquals("/vintages/42/cellars", server.takeRequest().getPath());
    }
}

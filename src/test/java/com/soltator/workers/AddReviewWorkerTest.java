/*
 * Checks the rating worker: enqueueing sends nothing yet but updates the user's style statistics
 * locally, and the queued work later posts the rating and writes the server's review id into the
 * local review. Replies come from a dispatcher keyed on the request path, so they do not depend on
 * call order. A lost connection keeps the work enqueued and the review without a server id. A
 * rating deleted before the run lets its work succeed, so the queue moves on.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;

import java.net.URLDecoder;
import java.util.Date;

import okhttp3.mockwebserver.Dispatcher;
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

// Rating: a rating saved on the phone is queued, sent once a network is up, and takes the server's review id
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AddReviewWorkerTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // commit stores user id 7 synchronously, before any worker reads it.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
    }

    /** The user's wine (local id n, server id 500 + n) with its rating (local id 2 + n), as the rating screen leaves them. */
    private static UserVintage rated(long n, long vintageId, float stars, String note) {
        Review review = new Review(2 + n, null, stars, note, "en", new Date(), 500 + n, 7L, vintageId, null, null);
        DatabaseHelper.getReviewDao2().insert(review);
        UserVintage wine = new UserVintage();
        wine.setLocal_id(n);
        wine.setId(500 + n);
        wine.setVintage_id(vintageId);
        wine.setUser_id(7);
        // The wine points at its review by local id, which stays as it is after the server id
        // arrives.
        wine.setReview_id(review.getLocal_id());
        wine.setCreated_at(new Date());
        wine.setLocal_label_id(n);
        DatabaseHelper.getUserVintageDao2().insert(wine);
        return wine;
    }

    @Test
    public void aQueuedRatingIsSentOnceOnlineAndTakesTheServersId() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // For wine 1 the review is posted under its server id 501, that is 500 + 1, and
                // the reply carries review id 77.
                if (request.getPath().equals("/v/9.0.0/user_vintages/501/reviews")) {
                    return new MockResponse().setBody("{\"id\":77,\"rating\":4.5}");
                }
                // A request for review 77 also gets the review, and any other path gets a 404.
                if (request.getPath().equals("/v/9.0.0/reviews/77")) {
                    return new MockResponse().setBody("{\"id\":77,\"rating\":4.5}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        StringBuilder note = new StringBuilder();
        // Builds a note of at least 600 characters, so the assertion below can show it cut to its
        // first 512.
        while (note.length() < 600) {
            note.append("Silky tannins, long finish. ");
        }
        UserVintage wine = rated(1, 42, 4.5f, note.toString());

        AddReviewWorker.enqueue(app, wine, wine.getLocal_review());
        assertEquals(0, server.getRequestCount());

        // The tests expect the tag queue_review followed by the wine's local id and the review's
        // local id, 1 and 3 here.
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestApp.runQueued(app, "queue_review13").get(0).getState());
        RecordedRequest sent = server.takeRequest();
        assertEquals("POST /v/9.0.0/user_vintages/501/reviews", sent.getMethod() + " " + sent.getPath());
        // The body is URL-decoded before comparing, so only the text and its 512-character cut
        // matter, not its escaping.
        assertEquals("rating=4.5&note=" + note.substring(0, 512), URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8"));
        // Review 3 now carries server id 77, while the wine still refers to it by local id 3.
        assertEquals(Long.valueOf(77), DatabaseHelper.getReviewDao2().load(3L).getId());
        assertEquals(Long.valueOf(3), DatabaseHelper.getUserVintageDao2().load(1L).getReview_id());
    }

    @Test
    public void ratingsOfAStyleCountInTheUsersStyleStatisticsAtOnce() {
        Wine barolo = new Wine(9);
        barolo.setStyle_id(15L);
        DatabaseHelper.getWineDao2().insert(barolo);
        for (long id = 42; id <= 43; id++) {
            Vintage vintage = new Vintage();
            vintage.setId(id);
            vintage.setWine_id(9);
            vintage.setYear("2016");
            DatabaseHelper.getVintageDao2().insert(vintage);
        }

        UserVintage first = rated(1, 42, 4.5f, null);
        AddReviewWorker.enqueue(app, first, first.getLocal_review());
        // The style row is looked up by style 15 and user 7; wine 9, stored with style 15, links
        // both vintages to it.
        UserWineStyle style = DatabaseHelper.getUserWineStyleDao2().queryBuilder()
                .where(UserWineStyleDao.Properties.Style_id.eq(15L), UserWineStyleDao.Properties.User_id.eq(7L)).unique();
        // The first rating counts at once, before any queued work runs.
        assertEquals(1, style.getRatings_count());
        assertEquals(4.5f, style.getRatings_average(), 0f);

        UserVintage second = rated(2, 43, 3.5f, null);
        AddReviewWorker.enqueue(app, second, second.getLocal_review());
        style.refresh();
        assertEquals(2, style.getRatings_count());
        // Two ratings of 4.5 and 3.5 average to (4.5 + 3.5) / 2 = 4.0.
        assertEquals(4.0f, style.getRatings_average(), 0f);
    }

    @Test
    public void aRatingOfAVintageWhoseWineIsNotStoredIsStillQueued() throws Exception {
        Vintage vintage = new Vintage();
        vintage.setId(42L);
        vintage.setWine_id(9);
        vintage.setYear("2016");
        DatabaseHelper.getVintageDao2().insert(vintage);
        UserVintage wine = rated(1, 42, 4f, null);

        AddReviewWorker.enqueue(app, wine, wine.getLocal_review());
        // Wine 9 is not stored, yet the rating still enters the queue; the state is read straight
        // from WorkManager because the work is not run here.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosByTag("queue_review13").get().get(0).getState());
    }

    @Test
    public void aLostConnectionKeepsTheRatingQueuedAndAVanishedRatingLetsTheQueueGoOn() throws Exception {
        server.shutdown();
        UserVintage wine = rated(1, 42, 4f, "Fresh");
        AddReviewWorker.enqueue(app, wine, wine.getLocal_review());
        WorkInfo retried = JobTestApp.runQueued(app, "queue_review13").get(0);
        assertEquals(WorkInfo.State.ENQUEUED, retried.getState());
        assertEquals(1, retried.getRunAttemptCount());
        // The failed send leaves review 3 without a server id.
        assertNull(DatabaseHelper.getReviewDao2().load(3L).getId());

        UserVintage other = rated(2, 43, 3f, "Oaky");
        AddReviewWorker.enqueue(app, other, other.getLocal_review());
        // Review 4 is the second rating's local id (2 + 2); removing it before the run makes its
        // work end as succeeded rather than failed.
        DatabaseHelper.getReviewDao2().deleteByKey(4L);
        assertEquals(WorkInfo.State.SUCCEEDED, JobTestApp.runQueued(app, "queue_review24").get(0).getState());
    }
}

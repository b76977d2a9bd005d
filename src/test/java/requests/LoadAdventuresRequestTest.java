/*
 * Runs LoadAdventuresRequest against a MockWebServer reply that holds two adventures, one
 * untouched and one with its first challenge done. It then reads both back through
 * AdventureManager's singleton to check which chapters and challenges the loader switched on. The
 * signed-in user id goes into shared preferences before the request. The singleton is cleared
 * before and after each test so that no manager left by another test is reused.
 */
package requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import adventure2.AdventureManager;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Wine adventures: loaded adventures open with the chapters their progress unlocks
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class LoadAdventuresRequestTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    /**
     * Builds one adventure entry with two chapters whose ids are the adventure id followed by 1
     * and 2, so adventure(6, 31, 41, ...) gives chapters 61 and 62. Chapter two depends on
     * challenge first, and completed is spliced raw into the id array, so "" gives an empty list.
     */
    private static String adventure(long id, int first, int second, String status, String completed) {
        return "{\"adventure\":{\"id\":" + id + ",\"type\":\"available\",\"chapters\":["
                + "{\"id\":" + id + "1,\"challenges\":[{\"id\":" + first + ",\"action\":\"TAKE_QUIZ\"}]},"
                + "{\"id\":" + id + "2,\"dependencies\":[{\"challengeId\":" + first + "}],\"challenges\":[{\"id\":" + second + ",\"action\":\"TAKE_QUIZ\"}]}]},"
                + "\"progress\":{\"status\":\"" + status + "\",\"completed_challenge_ids\":[" + completed + "]}}";
    }

    @After
    public void dropManager() {
        AdventureManager.instance = null;
    }

    @Test
    public void loadedAdventuresUnlockTheChaptersTheirProgressReached() throws Throwable {
        // commit() writes synchronously, so the user id 7 is stored before onRun reads it and
        // builds the path checked below.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        AdventureManager.instance = null;
        server.enqueue(new MockResponse().setBody("{\"adventures\":[" + adventure(5, 11, 21, "NOT_STARTED", "")
                + "," + adventure(6, 31, 41, "STARTED", "31") + "]}"));

        new LoadAdventuresRequest().onRun();

        assertEquals("/users/7/adventures", server.takeRequest().getPath());
        Adventure fresh = AdventureManager.getInstance().getAdventure(5);
        Chapter freshFirst = fresh.chapters.get(0);
        assertTrue(freshFirst.unlocked);
        assertTrue(freshFirst.challenges.get(0).active);
        assertFalse(fresh.chapters.get(1).unlocked);
        Adventure started = AdventureManager.getInstance().getAdventure(6);
        // Challenge 31 is listed as completed, so chapter 62, which depends on it, opens. Its
        // challenge 41 becomes the active one while 31 no longer is.
        assertTrue(started.chapters.get(1).unlocked);
        assertFalse(started.chapters.get(0).challenges.get(0).active);
        assertTrue(started.chapters.get(1).challenges.get(0).active);
        // One of the adventure's two challenges is done, which the loader is expected to report as
        // 50.
        assertEquals(50, started.completedProgress);
    }
}

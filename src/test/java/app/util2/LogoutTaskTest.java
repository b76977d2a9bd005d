/*
 * Runs LogoutTask's background step against a MockWebServer and checks what is left of the user
 * afterwards. setUp registers the test on the default EventBus, stores an OAuth token, and writes
 * a user id, a device id and an e-mail to the wine_list preferences. It also inserts one
 * UserVintage row and adds one cart, so that an empty table and an empty cart list prove the task
 * cleared them. assertSignedOut expects LogoutEvent steps 1 and then 2, no session, no stored
 * token and no user id, with the device id and e-mail kept. tearDown unregisters the test and
 * clears the session and carts so that a failed test leaves nothing behind for the next one.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.core.DatabaseHelper;
import app.events.LogoutEvent;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Signing out: the server is told with the user's token, then the token, the user's id and data leave the phone,
// while the device's own id stays; a server that can't be reached doesn't keep the user signed in
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class LogoutTaskTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This preferences file is handed to LogoutTask in signOut, so whatever the task removes from
     * it can be read back here.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
    /**
     * on() runs on the posting thread, which is the background thread started in signOut, while
     * the test thread reads this list afterwards; the copy-on-write list is safe to use across
     * threads.
     */
    private final List<Integer> steps = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        UserSession.storeOAuth(new OAuth("abc", "def", 3600));
        // The e-mail is set so the test can show that signing out keeps it, along with the device
        // id, while the user id goes.
        prefs.edit().putLong("userId", 7).putString("device_uuid", "device-1").putString("prefs_email", "ana@example.org").commit();
        UserVintage wine = new UserVintage();
        wine.setLocal_id(1L);
        wine.setVintage_id(42L);
        wine.setUser_id(7);
        wine.setCreated_at(new Date());
        wine.setLocal_label_id(1L);
        // A single stored wine row; after sign-out the DAO count must be 0.
        DatabaseHelper.getUserVintageDao2().insert(wine);
        CartManager.carts.add(new CartBackend());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        UserSession.clearSession();
        CartManager.carts.clear();
    }

    @Subscribe
    public void on(LogoutEvent event) {
        steps.add(event.step);
    }

    /** As the sign-out screen starts it; its work runs off the main thread, as the task's background step does. */
    private void signOut() throws InterruptedException {
        LogoutTask task = new LogoutTask(UserSession.getRestInterface(), prefs, null, false, false);
        // doInBackground is called directly on a plain thread, as the task's background step runs.
        // join makes every change it made visible to the test thread before the asserts run.
        Thread background = new Thread(() -> task.doInBackground());
        background.start();
        background.join();
    }

    private void assertSignedOut() {
        assertEquals(Arrays.asList(1, 2), steps);
        assertFalse(UserSession.isSessionActive());
        assertFalse(app.getSharedPreferences("supervolley", Context.MODE_PRIVATE).contains("oauth_token"));
        assertFalse(prefs.contains("userId"));
        assertEquals("device-1", prefs.getString("device_uuid", null));
        assertEquals("ana@example.org", prefs.getString("prefs_email", null));
        assertEquals(0, DatabaseHelper.getUserVintageDao2().count());
        assertTrue(CartManager.carts.isEmpty());
    }

    @Test
    public void signingOutTellsTheServerWithTheTokenAndLeavesNothingOfTheUser() throws Exception {
        // 204 is a success with no body, which is all the logout call needs.
        server.enqueue(new MockResponse().setResponseCode(204));

        signOut();

        RecordedRequest sent = server.takeRequest();
        // The logout call must be the first request the server saw, and it must carry the stored
        // access token "abc" as a bearer token.
        assertEquals("POST /v/9.0.0/oauth/logout", sent.getMethod() + " " + sent.getPath());
        assertEquals("Bearer abc", sent.getHeader("Authorization"));
        assertSignedOut();
    }

    @Test
    public void anUnreachableServerStillSignsTheUserOut() throws Exception {
        // With the server shut down the logout call cannot connect. The same full local cleanup
        // must still happen, and no token may be left in the session.
        server.shutdown();

        signOut();

        assertSignedOut();
        assertNull(UserSession.getCurrentOAuth());
    }
}

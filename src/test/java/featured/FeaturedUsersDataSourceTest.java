/*
 * Checks that loading featured users requests one page by start and limit, stores the users, and
 * hands them to the callback together with the next start. An empty page sets the loading state to
 * failed without calling back. Loading finishes asynchronously, so a helper polls the state while
 * draining the main looper.
 */
package featured;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Featured users to follow: each page the server sends is stored and handed to the list with the offset of the next
// page; an empty page ends the list
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FeaturedUsersDataSourceTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Test
    public void featuredUsersAreStoredPageByPageAndAnEmptyPageEndsTheList() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"id\":21,\"alias\":\"Cleo\"},{\"id\":22,\"alias\":\"Dan\"}]"));
        server.enqueue(new MockResponse().setBody("[]"));
        FeaturedUsersDataSource source = new FeaturedUsersDataSource();
        // A thread-safe list, because the callback may run off the test thread.
        List<Object> pages = new CopyOnWriteArrayList<>();

        source.loadFeaturedUsers(20L, 10, (users, nextKey) -> { pages.add(new ArrayList<Object>(users)); pages.add(nextKey); });
        RecordedRequest sent = server.takeRequest();
        // start_from and limit come straight from the first two arguments.
        assertEquals("/users/_featured?start_from=20&limit=10", sent.getPath());
        await(source, LoadStatus.SUCCESSFUL);
        assertEquals(2, pages.size());
        assertEquals(2, ((List<?>) pages.get(0)).size());
        assertEquals("Cleo", ((User) ((List<?>) pages.get(0)).get(0)).getAlias());
        // The next key is the start plus the page size asked for: 20 + 10 = 30.
        assertEquals(30L, pages.get(1));
        // The users are also stored locally, so user 22 can be loaded from the user table.
        assertEquals("Dan", DatabaseHelper.getUserDao2().load(22L).getAlias());

        source.loadFeaturedUsers(30L, 10, (users, nextKey) -> pages.add(nextKey));
        await(source, LoadStatus.FAILED);
        // No new entry is added, because the empty page never reaches the callback.
        assertEquals(2, pages.size());
    }

    private static void await(FeaturedUsersDataSource source, LoadStatus status) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds, and idles the main looper every
        // round so posted state changes are applied.
        for (int i = 0; i < 500 && source.loadingState.getValue() != status; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(status, source.loadingState.getValue());
    }
}

/*
 * Opens FollowersActivity for user 7 with a follower count of 12 and checks what it shows for
 * three server answers. The followers and the follow-request paths are answered separately:
 * requests are listed first, and a locally stored friend row that the server does not list is left
 * out. A 500 shows only the error page with its retry button, and a 204 for the followers shows
 * the empty page with no further pages to load. await runs the main looper until both requests
 * have been answered and the screen's state has settled.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.core.DatabaseHelper;
import app.util.CompatUtils;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import soltator.web.app.R;

// The user's followers (opened from the own profile with the follower count): follow
// requests first, then the followers, as the server lists them now
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FollowersActivityTest {

    /**
     * Answers the screen's requests, either through a dispatcher or, in the failing test, through
     * one queued response.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() throws ReflectiveOperationException {
        // User 7 is the id that the intent and the server paths below also use.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        // the connection is looked up afresh, as at the app's start
        CompatUtils.connectivityManager = null;
        JobTestApp.answersOnTheMainThread();
        // each row asks the image loader for its photo, as the app's start sets it up
        JobTestApp.imageLoader();
    }

    /**
     * Extras for user 7 with a follower count of 12; setup runs the whole lifecycle, so the first
     * requests are sent here.
     */
    private static FollowersActivity screen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowersActivity.class)
                .putExtra("user_name", "Ana").putExtra("userId", 7L).putExtra("followers", 12);
        return Robolectric.buildActivity(FollowersActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, idling the main looper after each; the last
     * assertion fails the test on a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void requestsComeFirstThenTheFollowersTheServerListsNow() throws Exception {
        // A stored friend row for id 20, who is in neither server answer; the assertions below
        // expect only what the server lists now.
        UsersFbFriends gone = new UsersFbFriends();
        gone.setUser_id(7L);
        gone.setFriend_soltatorId(20L);
        gone.setScreen(2);
        gone.setNew_friend(false);
        gone.setFollower_request_status(false);
        DatabaseHelper.getUsersFbFriendsDao2().insert(gone);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched on the whole path with its query, so the first page of 50 must be asked
                // for from 0; any other request gets a 404.
                switch (request.getPath()) {
                    case "/users/7/followers?start_from=0&limit=50":
                        return new MockResponse().setBody("[{\"id\":21,\"alias\":\"Cleo\"},{\"id\":22,\"alias\":\"Dan\"}]");
                    case "/users/7/follower_requests?start_from=0&limit=50":
                        return new MockResponse().setBody("[{\"id\":23,\"alias\":\"Eve\"}]");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });

        FollowersActivity screen = screen();
        // Waits for both requests and for the request list to be filled, since the two answers can
        // arrive in either order.
        await(() -> server.getRequestCount() == 2 && !screen.followRequests.isEmpty());

        assertEquals(1, screen.followRequests.size());
        assertEquals("Eve", screen.followRequests.get(0).getAlias());
        assertEquals(2, screen.followers.size());
        assertEquals("Cleo", screen.followers.get(0).getAlias());
        // a header and a row for the request, a header and two rows for the followers
        assertEquals(5, screen.items.size());
    }

    @Test
    public void aFailingServerShowsTheErrorPageAlone() throws Exception {
        // With no dispatcher set, the server answers from its queue: this one 500 goes to the
        // first request only.
        server.enqueue(new MockResponse().setResponseCode(500));

        FollowersActivity screen = screen();
        // Only one request may be sent, and the error message must be on screen.
        await(() -> server.getRequestCount() == 1 && screen.findViewById(R.id.txtErrorMessage).isShown());

        assertTrue(screen.findViewById(R.id.btnRetry).isShown());
        assertFalse(screen.listView.isShown());
        // The error page stands alone: neither the list nor the add-friends prompt is visible.
        assertFalse(screen.findViewById(R.id.txtAddFriends).isShown());
    }

    @Test
    public void noFollowersAnsweredWithoutABodyShowTheEmptyPage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Followers are answered with a 204 and no body, and the request path with an
                // empty JSON array.
                return request.getPath().startsWith("/users/7/followers?")
                        ? new MockResponse().setResponseCode(204) : new MockResponse().setBody("[]");
            }
        });

        FollowersActivity screen = screen();
        // Child 2 of the flipper is the page the test waits for once both empty answers are in.
        await(() -> server.getRequestCount() == 2 && screen.viewFlipper.getDisplayedChild() == 2);

        assertTrue(screen.followers.isEmpty());
        // An answer without a body must also stop the screen from asking for another page.
        assertFalse(screen.hasMoreFollowers);
    }
}

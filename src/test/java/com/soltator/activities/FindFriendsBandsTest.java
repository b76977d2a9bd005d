/*
 * Opens FindFriendsActivity signed in for user 7 in country "us", with a mock server that answers
 * the country ranking and the featured users. The query is set and then emptied, and await runs
 * the main looper until the outer list shows the popular band, found by its country flag view,
 * with two users. The list is then scrolled to its end, and the featured band, found by its
 * show-all view, must hold one laid-out user.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.locale2.LocaleProvider;
import app.network3.ServiceClient;
import app.network3.UserSession;
import app.util.CompatUtils;
import com.soltator.JobTestApp;
import com.soltator.restmanager.jsonModels.OAuth;

import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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

// Find friends with an empty query: the country's popular users and the featured users are drawn in their bands
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FindFriendsBandsTest {

    /**
     * Serves the two lists through the dispatcher set in the test; every other path gets a 404.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @After
    public void tearDown() {
        // Resets the static provider set through the locale call, so the next test does not reuse
        // it.
        LocaleProvider.instance = null;
    }

    /**
     * Polls up to 500 times with 10 ms sleeps (about 5 s), idling the main looper each round; the
     * final assertion fails the test if the condition never turned true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The list of the band whose row holds a view with the given id, among the screen's rows. */
    private static RecyclerView band(RecyclerView screen, int id) {
        for (int i = 0; i < screen.getChildCount(); i++) {
            View row = screen.getChildAt(i);
            if (row.findViewById(id) != null) return row.findViewById(R.id.recycler_view);
        }
        // Null when no laid-out row holds the id, as before the answer arrives or while that row
        // is scrolled off screen.
        return null;
    }

    /**
     * i counts the band list's laid-out children, not adapter positions.
     */
    private static String alias(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.alias)).getText().toString();
    }

    @Test
    public void anEmptyQueryDrawsThePopularAndFeaturedUsers() throws Exception {
        JobTestApp.locale(Locale.US);
        Application app = RuntimeEnvironment.getApplication();
        // The stored country "us" is the one asked for in the rankings path answered below.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).putString("pref_key_country", "us").commit();
        // signed in: the people search's socket is opened with the user's token
        UserSession.storeOAuth(ServiceClient.getClient().gson.fromJson("{\"access_token\":\"tok\",\"refresh_token\":\"r\",\"expires\":4102444800}", OAuth.class));
        // Clears the static connectivity manager, so it is looked up again in this test's
        // environment.
        CompatUtils.connectivityManager = null;
        JobTestApp.answersOnTheMainThread();
        // each row asks the image loader for its photo, as the app's start sets it up
        JobTestApp.imageLoader();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the query string, so a path matches whatever parameters the request
                // carries.
                String path = request.getPath().replaceFirst("\\?.*", "");
                if (path.equals("/rankings/country/us")) {
                    return new MockResponse().setBody("{\"rankings\":[{\"rank\":1,\"description\":\"2 ratings\",\"user\":{\"id\":8,\"alias\":\"Ben Ortiz\"}},"
                            + "{\"rank\":2,\"description\":\"1 rating\",\"user\":{\"id\":10,\"alias\":\"Dora Wu\"}}]}");
                }
                if (path.equals("/users/_featured")) {
                    return new MockResponse().setBody("[{\"id\":9,\"alias\":\"Cleo Marchand\",\"is_featured\":true}]");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        FindFriendsActivity screen = Robolectric.buildActivity(FindFriendsActivity.class).setup().visible().get();
        // Typing "b" and then clearing it takes the query from a non-empty to an empty value, the
        // change that must bring back the bands.
        screen.searchView.setQuery("b", false);
        screen.searchView.setQuery("", false);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The band is looked up again on each poll, because rows may be rebound while the answers
        // arrive.
        await(() -> band(list, R.id.country_flag) != null && band(list, R.id.country_flag).getAdapter().getItemCount() == 2);
        RecyclerView popular = band(list, R.id.country_flag);
        assertEquals(2, popular.getChildCount());
        // A height above zero shows that the second user's row is really laid out, not just
        // created.
        assertTrue(popular.getChildAt(1).getHeight() > 0);
        assertEquals("Ben Ortiz", alias(popular, 0));
        assertEquals("Dora Wu", alias(popular, 1));

        // Scrolls to the last row, so the featured band's row, which lies further down, gets laid
        // out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> band(list, R.id.show_all) != null && band(list, R.id.show_all).getAdapter().getItemCount() == 1);
        RecyclerView featured = band(list, R.id.show_all);
        assertEquals(1, featured.getChildCount());
        assertTrue(featured.getChildAt(0).getHeight() > 0);
        assertEquals("Cleo Marchand", alias(featured, 0));
    }
}

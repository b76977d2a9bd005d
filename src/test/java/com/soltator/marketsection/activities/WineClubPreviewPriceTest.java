/*
 * Checks the wine club preview screen against a mock backend whose dispatcher each test sets
 * before the screen is built. One test serves a club with two price options and compares the
 * window position of the second row in the plain and the chosen price lists. The other fails every
 * request and checks that the failed state is visible with the loading layout gone. Both store a
 * signed-in user in the wine_list preferences first, and both wait for the asynchronous answers by
 * sleeping and idling the main looper in a bounded loop.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.locale2.LocaleProvider;
import com.soltator.JobTestApp;
import com.soltator.marketsection.R;

import java.util.Locale;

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

// The club's preview: the list showing the chosen price lies over the plain price list, so the rows it hides leave no empty row;
// a club that can't be loaded shows the failed state with no loading layout left over it
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WineClubPreviewPriceTest {

    /**
     * Handed to the backend rule below; the dispatcher is set inside each test before the activity
     * is created, so even the first request gets that test's answers.
     */
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @After
    public void tearDown() {
        // LocaleProvider.instance is static and outlives the test object, so it is reset after
        // every test; otherwise the locale chosen in one test would stay in place for the next.
        LocaleProvider.instance = null;
    }

    @Test
    public void theChosenPriceLiesOverItsPlainRow() throws Exception {
        // The locale is fixed before the screen is built, so the screen reads it from the start;
        // tearDown clears it again.
        JobTestApp.locale(Locale.US);
        // commit, unlike apply, writes synchronously, so the activity created below already sees
        // user 7 in country us, state CA.
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").putString("pref_key_state", "CA").commit();
        // One club, id 61, with two monthly options ordered by position: 3 bottles at 99.0 and 6
        // bottles at 189.0.
        String json = "{\"id\":61,\"options\":[{\"id\":1,\"position\":1,\"bottle_count\":3,\"price\":99.0,\"send_box_interval\":\"monthly\"},"
                + "{\"id\":2,\"position\":2,\"bottle_count\":6,\"price\":189.0,\"send_box_interval\":\"monthly\"}]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the club list path gets the club, wrapped in a one-element JSON array, and
                // the prefix match ignores the query string. Every other path gets 404, so no
                // other call the screen makes can feed it data.
                return request.getPath().startsWith("/wine_clubs?") ? new MockResponse().setBody("[" + json + "]") : new MockResponse().setResponseCode(404);
            }
        });
        // The id 61 matches the id in the served JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPreviewActivity.class).putExtra("wine_club_id", 61L);
        WineClubPreviewActivity screen = Robolectric.buildActivity(WineClubPreviewActivity.class, intent).setup().visible().get();
        RecyclerView prices = screen.findViewById(R.id.maximum_price_recycler_view);
        RecyclerView chosen = screen.findViewById(R.id.selected_maximum_price_recycler_view);
        // Polls up to 300 times at 10 ms, about 3 seconds, idling the main looper each round so
        // posted results are delivered. It stops once the chosen list has laid out both rows; if
        // that never happens, the count assertion below fails instead of the test hanging.
        for (int i = 0; i < 300 && chosen.getChildCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the chosen $189 is the second row in both lists
        assertEquals(2, chosen.getChildCount());
        int[] plain = new int[2];
        int[] shown = new int[2];
        // Window coordinates put rows of two different lists in one frame; index 1 of each array
        // is the y coordinate.
        prices.findViewHolderForAdapterPosition(1).itemView.getLocationInWindow(plain);
        chosen.findViewHolderForAdapterPosition(1).itemView.getLocationInWindow(shown);
        // Equal y means the overlaid list keeps its rows in the same slots as the plain list. If a
        // hidden first row collapsed, the second row would move up by one row height.
        assertEquals(plain[1], shown[1]);
    }

    @Test
    public void aClubThatCannotBeLoadedLeavesNoLoadingOverTheFailedState() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 7).putString("pref_key_country", "us").putString("pref_key_state", "CA").commit();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request, whatever its path, fails with 500, so the club can never load.
                return new MockResponse().setResponseCode(500);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WineClubPreviewActivity.class).putExtra("wine_club_id", 61L);
        WineClubPreviewActivity screen = Robolectric.buildActivity(WineClubPreviewActivity.class, intent).setup().visible().get();
        // The wait ends only after the server has seen at least one request and the loading layout
        // is GONE. The request count check keeps a loading layout that is gone before any request
        // was made from ending the wait early.
        for (int i = 0; i < 300 && (server.getRequestCount() == 0 || screen.binding.loadingLayout.getRoot().getVisibility() != View.GONE); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, screen.binding.failedState.getRoot().getVisibility());
        assertEquals(View.GONE, screen.binding.loadingLayout.getRoot().getVisibility());
    }
}

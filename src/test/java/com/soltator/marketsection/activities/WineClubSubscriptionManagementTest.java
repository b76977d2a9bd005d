/*
 * Drives the wine club subscription management screen through an unskip against a mock backend
 * whose dispatcher keeps the next box's status in a one-element array. The dispatcher answers the
 * club list, the subscription list, one subscription's details and address formats, and serves box
 * 7202 as skipped until the DELETE on its _skip path flips it to scheduled. Each request's method
 * and path is recorded so the test can check that the DELETE was sent. waitFor idles the main
 * looper until a given view is shown, which orders the steps: Unskip must appear before it is
 * tapped, and Skip after the reload.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.soltator.JobTestApp.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soltator.JobTestApp;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.marketsection.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Wine club management -> a skipped box -> Unskip: the request is sent, and the reloaded subscription shows the box
// scheduled again, with Skip offered
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class WineClubSubscriptionManagementTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Test
    public void unskipShowsTheBoxScheduledAgain() throws Exception {
        JobTestApp.answersOnTheMainThread();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit()
                .putLong("userId", 8).putString("pref_key_country", "us").putString("pref_key_state", "NY").commit();
        // The dispatcher runs on the server's threads while the test reads on the main thread; a
        // CopyOnWriteArrayList can be added to on one thread and read on another.
        List<String> sent = new CopyOnWriteArrayList<>();
        // A one-element array lets the anonymous dispatcher change the status it serves: a
        // captured local must be effectively final, but its element can change.
        String[] box = {"skipped"};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the query string, so GET /wine_clubs?x=1 is recorded and matched as GET
                // /wine_clubs.
                String call = request.getMethod() + " " + request.getPath().replaceFirst("\\?.*", "");
                sent.add(call);
                // The unskip request: it gets an empty 200, and every details load after it serves
                // scheduled.
                if (call.equals("DELETE /wine_clubs/subscription_boxes/7202/_skip")) {
                    box[0] = "scheduled";
                    return new MockResponse();
                }
                // Paths are compared exactly, so /wine_clubs/61/subscriptions/71 never falls into
                // the GET /wine_clubs case. Address formats for any country get an empty object;
                // any other call gets null here and so a 404.
                String body = call.equals("GET /wine_clubs") ? "[{\"id\":61}]"
                        : call.equals("GET /wine_clubs/subscriptions") ? "[{\"id\":71,\"wine_club_id\":61,\"status\":\"active\"}]"
                        : call.equals("GET /wine_clubs/61/subscriptions/71") ? "{\"id\":71,\"status\":\"active\",\"box_next\":{\"id\":7202,\"status\":\"" + box[0] + "\"}}"
                        : call.startsWith("GET /address_formats/") ? "{}" : null;
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        Intent intent = new Intent(app, WineClubSubscriptionManagementActivity.class).putExtra("wine_club_id", 61L);
        WineClubSubscriptionManagementActivity screen = Robolectric.buildActivity(WineClubSubscriptionManagementActivity.class, intent).setup().visible().get();
        // waitFor returns without failing after about 3 seconds. If Unskip never shows, the
        // failure surfaces in the steps below, not here.
        waitFor(screen, R.id.unskip_this_delivery);

        tap(screen.findViewById(R.id.unskip_this_delivery));
        // Waiting for Skip gives the screen time to send the DELETE and load the details again,
        // which now report scheduled.
        waitFor(screen, R.id.skip_this_delivery);

        assertTrue(sent.contains("DELETE /wine_clubs/subscription_boxes/7202/_skip"));
        // The subscription held by the screen must be the reloaded one, with the status the
        // dispatcher flipped.
        assertEquals(BoxStatus.SCHEDULED, screen.subscriptionInfo.boxNext.status);
        assertTrue(screen.findViewById(R.id.skip_this_delivery).isShown());
    }

    /**
     * Idles the main looper before each look and sleeps 10 ms after a miss, up to 300 rounds, so
     * the longest wait is about 3 seconds. A view counts only when it exists and isShown, which
     * needs it and every ancestor visible and attached to a window.
     */
    private static void waitFor(WineClubSubscriptionManagementActivity screen, int id) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View v = screen.findViewById(id);
            if (v != null && v.isShown()) {
                return;
            }
            Thread.sleep(10);
        }
    }
}

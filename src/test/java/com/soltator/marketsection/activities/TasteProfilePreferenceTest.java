/*
 * Walks a region's taste preference through its life: the region page opens the preference screen
 * for a result, a tap on Like queues a SendWinePreferenceWorker, the page takes the screen's
 * result, the queued work is run to its end, a tap on Remove is run the same way, and the profile
 * is synced before a fresh page is checked. A mock server answers the app's calls, and the array
 * liked carries its state between requests: a POST to the user's wine_preferences sets it, the
 * DELETE of preference 41 clears it, and each answer lists the region only while it is set.
 * runToTheEnd drives the queue, which a rule's WorkManager holds.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static com.soltator.JobTestApp.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.core.DatabaseHelper;
import app.orderhistory.UserDataLoader;
import com.soltator.CoreApplication;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;
import com.soltator.workers.SendWinePreferenceWorker;

import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

// A region's page -> Set preference: the preference screen has its bar on top and no Remove while nothing is stored;
// a finger's tap on Like queues the preference for sending, and the page then reads "You like this";
// once it is sent, a tap on Remove sends its delete, so the profile loaded again leaves the page at "Set preference"
@RunWith(StartTest.ProvidersFirstRunner.class)
public class TasteProfilePreferenceTest {
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();

    @Test
    public void aTapOnLikeQueuesThePreferenceAndATapOnRemoveDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        // A one-element array so the anonymous dispatcher can change it; the dispatcher runs on
        // the server's thread.
        boolean[] liked = {false};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Method and path together, so a single string tells the delete from the
                // preference calls.
                String call = request.getMethod() + " " + request.getPath();
                if (call.equals("DELETE /v/9.0.0/wine_preferences/41")) {
                    liked[0] = false;
                    return new MockResponse();
                }
                // Anything that is neither that delete nor a call, with any method, to the current
                // user's wine_preferences gets 404.
                if (!call.endsWith(" /v/9.0.0/users/" + CoreApplication.getUserId() + "/wine_preferences")) {
                    return new MockResponse().setResponseCode(404);
                }
                // |= keeps liked set once any POST has arrived; a GET leaves it as it was.
                liked[0] |= call.startsWith("POST");
                // While liked, the answer lists preference 41 for region 3 as declared interest;
                // otherwise the interested list is empty.
                String region = liked[0] ? "{\"id\":41,\"object_type_id\":\"region\",\"object_id\":3,\"type_of\":\"DECLARED\"}" : "";
                return new MockResponse().setBody("{\"interested\":[" + region + "],\"uninterested\":[],\"wineTypes\":[]}");
            }
        });
        Region region = new Region();
        region.setId(3L);
        region.setName("Bordeaux");
        region.setCountry("fr");
        // Stored before the page is built, so object_id 3 names a stored row.
        DatabaseHelper.getRegionDao2().insert(region);
        RegionDetailActivity page = Robolectric.buildActivity(RegionDetailActivity.class,
                new Intent(app, RegionDetailActivity.class).putExtra("object_id", 3L)).setup().visible().get();

        tap(page.findViewById(R.id.preference));
        // Robolectric starts no activity by itself, so the intent the page started for a result is
        // taken and the screen is built from it by hand.
        Intent opened = shadowOf(page).getNextStartedActivityForResult().intent;
        TasteProfileSearchUserWinePreferenceActivity screen = Robolectric.buildActivity(
                TasteProfileSearchUserWinePreferenceActivity.class, opened).setup().visible().get();
        int[] at = new int[2];
        screen.findViewById(R.id.toolbar).getLocationInWindow(at);
        // A y of 0 puts the screen's toolbar at the window's top.
        assertEquals(0, at[1]);
        // Remove is not shown while no preference is stored.
        assertFalse(screen.findViewById(R.id.remove).isShown());
        tap(screen.findViewById(R.id.positive));

        // The work's name comes from the object type, id and group, and the work is looked up by
        // it as a tag.
        String queue = SendWinePreferenceWorker.getWorkName(ObjectTypeId.REGION, 3L, WinePreferenceGroup.INTERESTED);
        // get() waits on the future; the first work for the tag must still be ENQUEUED, not yet
        // run.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosByTag(queue).get().get(0).getState());
        // Hands the screen's result code and intent back to the page, as the system would when the
        // screen closes.
        shadowOf(page).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("You like this", ((TextView) page.findViewById(R.id.preference)).getText().toString());

        // Running the send lets the POST reach the server and set liked before the screen is
        // opened again.
        runToTheEnd(app, queue);
        tap(page.findViewById(R.id.preference));
        opened = shadowOf(page).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(TasteProfileSearchUserWinePreferenceActivity.class, opened).setup().visible().get();
        // The removal is then run under the same queue name.
        tap(screen.findViewById(R.id.remove));
        runToTheEnd(app, queue);
        shadowOf(page).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // the profile loaded again, as the app's stats job does it (off the main thread)
        Thread sync = new Thread(() -> UserDataLoader.syncUserPreferences(CoreApplication.getUserId()));
        // Runs the sync on its own thread, away from the main thread.
        sync.start();
        // join waits for the sync, so the reloaded profile is in place before the new page is
        // built.
        sync.join();
        // A fresh page built from the old page's intent reads the preference state anew.
        page = Robolectric.buildActivity(RegionDetailActivity.class, page.getIntent()).setup().visible().get();
        assertEquals("Set preference", ((TextView) page.findViewById(R.id.preference)).getText().toString());
    }

    /** Starts the queue's work, again when a try is to be retried, and waits (at most 30 s, as on a loaded machine) until it has finished. */
    private static void runToTheEnd(Application app, String queue) throws Exception {
        List<WorkInfo> states = null;
        // 1200 rounds of 25 ms bound the wait at about 30 s.
        for (int i = 0; i < 1200; i++) {
            boolean done = true;
            // The infos are fetched again each round, so a try set for retry is started again on
            // the next round.
            states = JobTestApp.runQueued(app, queue);
            // done stays true only if every info is finished (succeeded, failed or cancelled);
            // with an empty list it stays true and the method returns at once.
            for (WorkInfo info : states) done &= info.getState().isFinished();
            if (done) return;
            Thread.sleep(25);
        }
        // states holds the last round's infos, which the failure message shows.
        fail("the queue's work has not finished: " + states);
    }
}

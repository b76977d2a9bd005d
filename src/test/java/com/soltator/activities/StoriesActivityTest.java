/*
 * Checks deleting one's own story from the stories list: the signed-in user id is stored as 7 and
 * a matching user row inserted, the server answers the list request with one story and the delete
 * with an empty success, and the test taps the row's overflow menu, picks Delete and runs the
 * queued story job. It then checks both requests in order, an empty adapter, and that the screen
 * is finishing.
 */
package com.soltator.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.User;

import java.time.Duration;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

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

// A user's stories (profile -> Stories): the user's own story is deleted from its row's menu, tapped on screen, and leaves the open list
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class StoriesActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anOwnStoryIsDeletedFromItsRowsMenu() throws Exception {
        // commit rather than apply writes synchronously, so the id is in place before the screen
        // reads it.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        JobTestApp.imageLoader();
        JobTestApp.locale(Locale.US);
        User ann = new User();
        ann.setId(7L);
        DatabaseHelper.getUserDao2().insert(ann);
        // Responses are served in enqueue order: the first answers the list request, the second,
        // empty with status 200, the delete.
        server.enqueue(new MockResponse().setBody("[{\"id\":5,\"user_id\":7,\"text\":\"Sunset on the terrace\",\"created_at\":\"2026-06-01T18:00:00.000Z\",\"updated_at\":\"2026-06-01T18:00:00.000Z\",\"image\":{\"location\":\"//images.example.org/5.jpg\",\"variations\":{}},\"activity\":{\"id\":9}}]"));
        server.enqueue(new MockResponse());
        StoriesActivity screen = Robolectric.buildActivity(StoriesActivity.class, new Intent(app, StoriesActivity.class).putExtra("arg_user_id", 7L)).setup().get();
        // Polls up to 200 times, idling the looper for 25 ms of virtual time and sleeping 25 ms of
        // real time, until the story reaches the adapter.
        for (int i = 0; i < 200 && screen.adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }

        tap(screen.binding.recyclerView.getChildAt(0).findViewById(R.id.overflow));
        // The overflow opens a popup whose content is a ListView; its second child is expected to
        // be Delete.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        View delete = menu.getChildAt(1);
        assertEquals("Delete", ((TextView) delete.findViewById(androidx.appcompat.R.id.title)).getText().toString());
        tap(delete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The delete is queued as story work, so it is run by name before the requests are
        // checked.
        JobTestApp.runQueued(app, "queue_user_story");

        assertEquals("/users/7/stories?start_from=0&limit=25", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("DELETE /stories/5", sent.getMethod() + " " + sent.getPath());
        assertEquals(0, screen.adapter.getItemCount());
        assertTrue("the list closes with its last story", screen.isFinishing());
    }
}

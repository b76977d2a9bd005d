/*
 * Covers the story screen. For stored story 5, passed as story_id, publishing enqueues work named
 * queue_user_story. That work sends a PUT to /stories/5 with the new text as a form body and
 * updates the stored story. A second test, with native graphics, types into a new story's note
 * through an input connection. It then checks that the progress view is still visible two seconds
 * later.
 */
package com.soltator.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.Story;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.Date;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

// Editing a story (opened from its feed item's menu): the typed caption is kept and sent with the edit; a new
// story's photo stays shown while a short note is typed
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class PostUserStoryActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEditedCaptionIsSentWithTheStory() throws Exception {
        // User 7 is stored in the wine_list preferences, matching the owner id of the story
        // inserted below.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
        JobTestApp.imageLoader();
        // Story 5 with the text Old caption, the same id and text the intent passes in.
        DatabaseHelper.getStoryDao().insert(new Story(5L, 7, "i5", "Old caption", "en", new Date(), new Date()));
        // The one queued response answers the edit.
        server.enqueue(new MockResponse().setBody("{\"id\":5}"));
        Intent intent = new Intent(app, PostUserStoryActivity.class)
                .setData(Uri.parse("https://images.example.org/story.jpg"))
                .putExtra("story_id", 5L).putExtra("story_text", "Old caption");
        PostUserStoryActivity screen = Robolectric.buildActivity(PostUserStoryActivity.class, intent).setup().get();

        screen.binderView.reviewNote.setText("A long finish, dark cherries");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_publish));
        // Runs the enqueued upload so the request reaches the server before takeRequest, which
        // would otherwise block waiting for it.
        JobTestApp.runQueued(app, "queue_user_story");

        RecordedRequest sent = server.takeRequest();
        assertEquals("PUT /stories/5", sent.getMethod() + " " + sent.getPath());
        // The form body is URL-decoded before the comparison, so the spaces and the comma compare
        // as typed.
        assertEquals("text=A long finish, dark cherries", URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8"));
        // The local row must hold the new caption as well as the request.
        assertEquals("A long finish, dark cherries", DatabaseHelper.getStoryDao().load(5L).getText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePhotoStaysWhileAShortNoteIsTyped() {
        JobTestApp.imageLoader();
        Intent intent = new Intent(app, PostUserStoryActivity.class).setData(Uri.parse("file:///sdcard/story.jpg"));
        PostUserStoryActivity screen = Robolectric.buildActivity(PostUserStoryActivity.class, intent).setup().get();
        // idleFor advances the main looper's clock by two seconds, so delayed posts run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        tap(screen.binderView.reviewNote);
        // as the keyboard sends it
        screen.binderView.reviewNote.onCreateInputConnection(new EditorInfo()).commitText("Sunset on the terrace", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The progress view must still be visible after the typed text and another two seconds.
        assertEquals(View.VISIBLE, screen.binderView.progressView.getVisibility());
    }
}

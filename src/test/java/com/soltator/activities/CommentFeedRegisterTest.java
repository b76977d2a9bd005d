/*
 * Builds CommentFeedActivity for activity 5 against a server that answers every request with 404
 * and an empty object, so that no loaded data bears on the result. One test saves a profile with
 * an e-mail before the screen is built; the other saves none, then taps the register control at
 * its on-screen centre through the window and reads the intent that was started.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.network3.ServiceClient;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.restmanager.vivinomodels.UserBackend;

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

// The comment screen, for a user without a personal e-mail, offers registration in place of the comment field:
// a tap where that control is on the screen opens registration; a user with an e-mail gets the field and no offer
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class CommentFeedRegisterTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);

    @Before
    public void aBackendThatFindsNothing() {
        // Every request fails, so nothing loaded from the network changes what the comment bar
        // shows.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
    }

    @Test
    public void aUserWithAnEmailGetsTheCommentFieldAndNoRegistration() {
        // The profile is parsed with the client's own Gson, as a server answer would be, and
        // includes an e-mail field.
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\",\"email\":\"ann@example.org\"}", UserBackend.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 5L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // isShown also requires every ancestor to be visible, so a hidden bar fails this check.
        assertTrue(screen.findViewById(R.id.edit_comment).isShown());
        assertFalse(screen.findViewById(R.id.register).isShown());
    }

    @Test
    public void aTapOnTheRegisterControlOpensRegistration() {
        // No profile is saved in this test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFeedActivity.class).putExtra("activity_id", 5L);
        CommentFeedActivity screen = Robolectric.buildActivity(CommentFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.findViewById(R.id.edit_comment).isShown());

        Rect where = new Rect();
        // The visible rectangle of the register control gives the screen coordinates for the tap.
        screen.findViewById(R.id.register).getGlobalVisibleRect(where);
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Dispatching through the decor view sends the tap to whatever lies at that point, so any
        // view overlapping the control would receive it instead.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, where.exactCenterX(), where.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, where.exactCenterX(), where.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records started intents; null would mean the tap opened nothing.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(RegisterActivity.class.getName(), opened.getComponent().getClassName());
    }
}

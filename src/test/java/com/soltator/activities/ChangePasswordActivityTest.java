/*
 * Drives ChangePasswordActivity under Robolectric against a MockWebServer, with WorkManager run by
 * hand: each test builds the screen through screen(), fills both fields and presses Done through
 * enter(), then checks the view flipper, the work queued under the ChangePasswordWorker tag, the
 * request the server recorded and what the screen shows or starts next. A signed-in session and a
 * stored user id are set before each test, and the session and sticky bus events are cleared after
 * it, so no test sees another's state. A result from the background work reaches the screen only
 * after the main looper is idled, which deliver() does.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.events.StringPair;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.restmanager.jsonModels.OAuth;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Setting a new password (opened from the welcome-back banner with the user's e-mail): two different entries are
// refused on the screen; equal ones are sent in the background to the user's record, and the screen leaves for the
// start on success or goes back to the form when the server refuses; at night, as by day, Done on the bar reads faded
// until both entries are typed, then white
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ChangePasswordActivityTest {

    /**
     * Responses are enqueued per test and served in order; takeRequest() later returns what the
     * app actually sent.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * RuleChain makes the backend rule wrap the work-manager rule, so the backend rule starts
     * first and ends last.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        // The access token stored here comes back as the Bearer abc header checked in the success
        // test.
        UserSession.storeOAuth(new OAuth("abc", "def", 3600));
        // The stored user id 7 is the id expected in the PUT path users/7; commit() writes
        // synchronously, so the value is there before the screen is built.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
    }

    @After
    public void tearDown() {
        // A sticky StringPair left on the bus by one test would still be there for the next test's
        // screen.
        EventBus.getDefault().removeAllStickyEvents();
        UserSession.clearSession();
    }

    private static ChangePasswordActivity screen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class).putExtra("user email", "ana@example.org");
        // setup() runs create, start, resume and the first layout, and the idle then runs whatever
        // the screen posted to the main looper, so the fields and the menu item are ready.
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Sets both fields and presses Done by calling onOptionsItemSelected directly. The assertTrue
     * fails the test first if typing did not enable Done, because a user could not press a
     * disabled item.
     */
    private static void enter(ChangePasswordActivity screen, String password, String repeated) {
        screen.passwordField.setText(password);
        screen.repeatPasswordField.setText(repeated);
        assertTrue(screen.doneMenuItem.isEnabled());
        screen.onOptionsItemSelected(screen.doneMenuItem);
    }

    /**
     * Lists the WorkInfo of every request tagged ChangePasswordWorker; get() blocks on the
     * returned future, and an empty list means nothing was queued.
     */
    private List<WorkInfo> queued() throws Exception {
        return WorkManager.getInstance(app).getWorkInfosByTag("ChangePasswordWorker").get();
    }

    /** The result the background work leaves reaches the screen, registered on the bus while started. */
    private static void deliver(ChangePasswordActivity screen) {
        // Without this idle, the screen's handler for the delivered result has not yet run when
        // the assertions read the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void differentEntriesAreRefusedOnTheScreen() throws Exception {
        ChangePasswordActivity screen = screen();

        enter(screen, "Secret-1", "Secret-2");

        assertEquals(screen.getString(R.string.change_password_not_matching), screen.failureText.getText().toString());
        // Child 0 is the form; the flipper stays on it because nothing was sent.
        assertEquals(0, screen.viewFlipper.getDisplayedChild());
        assertTrue(queued().isEmpty());
    }

    @Test
    public void equalEntriesAreSentToTheUsersRecordAndTheScreenLeavesForTheStart() throws Exception {
        // A single response for the single PUT; a body holding id 7 is the success answer.
        server.enqueue(new MockResponse().setBody("{\"id\":7}"));
        ChangePasswordActivity screen = screen();

        enter(screen, "Secret-1", "Secret-1");
        // The flipper moves to child 1 as soon as Done is pressed, before the work has run.
        assertEquals(1, screen.viewFlipper.getDisplayedChild());
        // runQueued runs the tagged work now and returns its WorkInfo; index 0 is the only request
        // queued.
        List<WorkInfo> work = JobTestApp.runQueued(app, "ChangePasswordWorker");

        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        RecordedRequest sent = server.takeRequest();
        // Method and path are joined so that one assertion checks both.
        assertEquals("PUT /v/9.0.0/users/7", sent.getMethod() + " " + sent.getPath());
        assertEquals("{\"password\":\"Secret-1\"}", sent.getBody().readUtf8());
        assertEquals("Bearer abc", sent.getHeader("Authorization"));
        deliver(screen);
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedPasswordBringsBackTheForm() throws Exception {
        // The message field of this 422 body is what the failed worker's output must carry, as
        // checked below.
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"error\":{\"code\":\"weak\",\"message\":\"Too short\"}}"));
        ChangePasswordActivity screen = screen();

        enter(screen, "abc", "abc");
        // Done is disabled by hand here so that the last assertion shows the screen enabling it
        // again once the failure arrives.
        screen.doneMenuItem.setEnabled(false);
        List<WorkInfo> work = JobTestApp.runQueued(app, "ChangePasswordWorker");

        assertEquals(WorkInfo.State.FAILED, work.get(0).getState());
        assertEquals("Too short", work.get(0).getOutputData().getString("WORKER_RESULT_DATA"));
        deliver(screen);
        // the screen took the result off the bus; with no network here it asks to try again online
        assertNull(EventBus.getDefault().getStickyEvent(StringPair.class));
        assertEquals(screen.getString(R.string.try_again_when_you_are_online), screen.failureText.getText().toString());
        assertFalse(screen.isFinishing());
        assertEquals(0, screen.viewFlipper.getDisplayedChild());
        assertTrue(screen.doneMenuItem.isEnabled());
    }

    @Test
    @Config(qualifiers = "night")
    public void atNightDoneReadsFadedUntilTypedThenWhite() {
        ChangePasswordActivity screen = screen();
        // Done is drawn in the action bar as a TextView with the menu item's id, which lets its
        // text colour be read.
        TextView done = screen.getWindow().getDecorView().findViewById(R.id.action_done);
        // The colour before typing; it must differ from white, which Done shows after both fields
        // are filled.
        int disabled = done.getCurrentTextColor();

        screen.passwordField.setText("Secret-1");
        screen.repeatPasswordField.setText("Secret-1");
        // The idle applies any change the text watchers posted before the colour is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.WHITE, done.getCurrentTextColor());
        assertNotEquals(Color.WHITE, disabled);
    }
}

/*
 * Drives the password-reminder screen through its send menu item. Typed addresses switch the item
 * on and off, and a send enqueues work named NewPasswordWorker, which JobTestApp.runQueued runs
 * inside the test. The result comes back as a NewPasswordResultEvent on the default EventBus. The
 * test registers itself on the bus before each test and collects every event into answers. The
 * rule chain puts the backend rule, built around this test's MockWebServer, outside the
 * WorkManager rule, so it is set up first and torn down last.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.WorkInfo;

import app.events.NewPasswordResultEvent;
import com.soltator.JobTestApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

// A forgotten password (opened from sign-in with the typed address): sending waits for a valid address, then a
// login link is asked for in the background and the answer names the address or the server's reason
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class NewPasswordActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A thread-safe list, because an event is delivered on the posting thread, and that may be the
     * worker's thread rather than the test thread.
     */
    private final List<NewPasswordResultEvent> answers = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        // EventBus throws on register when a class has no @Subscribe method, so the handler below
        // is required.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // The default bus is static, so unregistering keeps it from holding this test instance
        // into the next test.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void on(NewPasswordResultEvent answer) {
        answers.add(answer);
    }

    /**
     * Passes the typed address as the email extra, the way sign-in does. It then idles the main
     * looper so work posted during setup runs before a test reads the fields.
     */
    private static NewPasswordActivity screen(String typed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPasswordActivity.class).putExtra("email", typed);
        NewPasswordActivity screen = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void sendingWaitsForAValidAddress() {
        NewPasswordActivity screen = screen("");

        // The domain has no dot, so the item stays disabled. The next address has spaces around it
        // and is still accepted.
        screen.emailField.setText("ana@example");
        assertFalse(screen.sendMenuItem.isEnabled());
        screen.emailField.setText(" ana@example.org ");
        assertTrue(screen.sendMenuItem.isEnabled());
        // Clearing the field disables sending again, so the state follows every edit and not just
        // the first valid one.
        screen.emailField.setText("");
        assertFalse(screen.sendMenuItem.isEnabled());
    }

    @Test
    public void aLoginLinkIsAskedForTheAddressAndTheAnswerNamesIt() throws Exception {
        // A 204 with no body is the success answer, queued for the single request.
        server.enqueue(new MockResponse().setResponseCode(204));
        NewPasswordActivity screen = screen("ana@example.org");
        assertTrue(screen.sendMenuItem.isEnabled());

        screen.onOptionsItemSelected(screen.sendMenuItem);
        // runQueued returns the WorkInfo list for that name; index 0 is the one request the send
        // enqueued.
        List<WorkInfo> work = JobTestApp.runQueued(app, "NewPasswordWorker");

        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        RecordedRequest sent = server.takeRequest();
        // The @ in the address is percent-encoded as %40 in the query string.
        assertEquals("POST /users/_login_link?flow=reminder&email=ana%40example.org", sent.getMethod() + " " + sent.getPath());
        assertEquals(1, answers.size());
        assertEquals(app.getString(R.string.newpasswrd_your_pwd_sent_email), answers.get(0).first);
        assertEquals("ana@example.org", answers.get(0).second);
        // Idling lets the screen handle the answer on the main thread before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnknownAddressGetsTheServersReasonAndIsNotRetried() throws Exception {
        // A 404 whose error object carries the message that the event is expected to pass on.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"error\":{\"code\":\"non_existing_user\",\"message\":\"No account for this address\"}}"));
        NewPasswordActivity screen = screen("ann@example.org");

        screen.onOptionsItemSelected(screen.sendMenuItem);
        List<WorkInfo> work = JobTestApp.runQueued(app, "NewPasswordWorker");

        // FAILED, together with a single recorded request on the next line, shows that the worker
        // gave up without a retry.
        assertEquals(WorkInfo.State.FAILED, work.get(0).getState());
        assertEquals(1, server.getRequestCount());
        assertEquals("No account for this address", answers.get(0).first);
        // A refusal carries no address in second.
        assertNull(answers.get(0).second);
    }

    // the screen stays open while the link is asked for, so a refusal is shown on it and the address can be sent again
    @Test
    public void aRefusedAddressIsShownOnTheOpenScreen() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"error\":{\"code\":\"non_existing_user\",\"message\":\"No account for this address\"}}"));
        NewPasswordActivity screen = screen("ann@example.org");

        screen.onOptionsItemSelected(screen.sendMenuItem);
        JobTestApp.runQueued(app, "NewPasswordWorker");
        // Lets the screen handle the posted refusal before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        assertEquals("No account for this address", screen.errorText.getText().toString());
        // Sending is enabled again after the refusal.
        assertTrue(screen.sendMenuItem.isEnabled());
    }
}

/*
 * Exercises the sign-in step in two ways. Reached through validateEmail with a known address, a
 * tap on its footer text, with a connected Wi-Fi network and the queued worker run, must send a
 * POST for a sign-in link and show the magic-link step. Its back control, the view with id logo,
 * must be labelled, sized, on top and lead off the step. Opened with the start_sign_in extra,
 * typing an address and password and tapping the button must validate the address, send a password
 * grant and finish the activity. The tap helper sends real touch events at a view's centre.
 */
package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.soltator.JobTestApp;
import com.soltator.activities.SiSuActivity;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import soltator.web.app.R;

// The new sign-in flow's sign-in step, reached with a known address: a tap on its sign-in link control asks the
// server to e-mail a sign-in link to that address; reached after a sign-out, its Log in checks the address and signs in
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class UserSignInFragmentTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());
    /**
     * Shared by the connectivity shadow and the worker runner below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The dispatcher must already be set, since validateEmail triggers the call that decides the
     * next step; this then polls up to 500 times at 10 ms until the sign-in step has a view.
     */
    private UserSignInFragment signInStep(SiSuActivity screen) throws InterruptedException {
        screen.siSuViewModel.validateEmail("ann@example.org");
        UserSignInFragment step = null;
        for (int i = 0; i < 500 && (step == null || step.getView() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            step = (UserSignInFragment) screen.getSupportFragmentManager().findFragmentByTag("UserSignInFragment");
        }
        assertNotNull(step);
        return step;
    }

    /**
     * Taps the centre of the control's on-screen rectangle with DOWN and then UP 50 ms later on
     * the activity's decor view, then idles so any click handling runs before the caller checks.
     */
    private static void tap(SiSuActivity screen, View control) {
        Rect where = new Rect();
        control.getGlobalVisibleRect(where);
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, where.exactCenterX(), where.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, where.exactCenterX(), where.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody("{\"valid\":true}");
                } else if (path.equals("/v/9.0.0/oauth/token")) {
                    // A refresh token is included in the token answer here, unlike the sign-up
                    // tests.
                    return new MockResponse().setBody("{\"access_token\":\"app\",\"refresh_token\":\"r\",\"expires\":3600}");
                }
                // Sign-in-link paths, which carry no versioned prefix, get 204 with no content;
                // every other unmatched path gets 200.
                return new MockResponse().setResponseCode(path.startsWith("/users/_login_link") ? 204 : 200);
            }
        });
    }

    @Test
    public void aTapOnTheLinkControlAsksForASignInLink() throws Exception {
        answer();
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        UserSignInFragment step = signInStep(screen);
        // Sets the active network to connected Wi-Fi before the tap, so the step sees a connected
        // network when it acts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // a finger's tap where the control is on the screen
        tap(screen, step.getView().findViewById(R.id.footer_text));
        // Runs the queued worker by name; the link request is only expected after this.
        JobTestApp.runQueued(app, "NewPasswordWorker");

        RecordedRequest sent;
        // Skips validation and token calls, waiting up to 1 s for each request, until the
        // sign-in-link call arrives; a timeout fails with the message.
        do {
            sent = server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull("no sign-in link asked for", sent);
        } while (!sent.getPath().startsWith("/users/_login_link"));
        // Method, path and query are compared exactly, with flow=reminder and the @ of the address
        // encoded as %40.
        assertEquals("POST /users/_login_link?flow=reminder&email=ann%40example.org", sent.getMethod() + " " + sent.getPath());
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("MagicLinkFragment") != null);
    }

    // signed out, the flow opens on this step with no address checked yet: Log in checks the typed address, then
    // signs in with the password
    @Test
    public void logInChecksANewAddressThenSignsIn() throws Exception {
        // A thread-safe list, because the server calls the dispatcher on its own thread while the
        // test reads the list on the main thread.
        List<String> sent = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Each call is recorded as its path plus its body, so the assertions can match
                // query parameters and form fields alike.
                sent.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody("{\"valid\":true}");
                } else if (path.equals("/v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"a\",\"refresh_token\":\"r\",\"expires\":3600}");
                }
                // The user profile under the 9.0.1 prefix gets a user; any other unmatched call
                // gets an empty JSON array.
                return new MockResponse().setBody(path.startsWith("/v/9.0.1/users/me") ? "{\"id\":7,\"email\":\"ann@example.org\"}" : "[]");
            }
        });
        // The start_sign_in extra opens the flow on the sign-in step directly, so no validateEmail
        // call is made first.
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class,
                new Intent(app, SiSuActivity.class).putExtra("start_sign_in", true)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View step = screen.getSupportFragmentManager().findFragmentByTag("UserSignInFragment").getView();
        ((CustomTextInputFieldWithError) step.findViewById(R.id.email_input)).setText("ann@example.org");
        ((CustomTextInputFieldWithError) step.findViewById(R.id.password_input)).setText("secret");

        // The Log in button sits inside the view with id progress.
        tap(screen, step.findViewById(R.id.progress).findViewById(R.id.btn_cta));
        // Polls up to about 5 s; the activity finishing is taken as the sign-in having completed.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The typed address must have been validated, with @ encoded, before the password grant
        // checked next.
        assertTrue(sent.stream().anyMatch(s -> s.startsWith("/v/9.0.0/email/_validate?email=ann%40example.org")));
        assertTrue("no sign-in sent", sent.stream().anyMatch(s -> s.startsWith("/v/9.0.0/oauth/token") && s.contains("grant_type=password")));
        assertTrue("not signed in", screen.isFinishing());
    }

    // its back control can be seen, says what it is, and a finger on it leads back to the e-mail step
    @Test
    public void theBackControlLeadsBack() throws Exception {
        answer();
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        // The view with id logo serves as the step's back control.
        View back = signInStep(screen).getView().findViewById(R.id.logo);
        assertEquals("Back", back.getContentDescription());
        assertTrue("back control has no size", back.getWidth() > 0 && back.getHeight() > 0);
        tap(screen, back);
        // Waits up to about 1 s for the sign-in step to be removed from the fragment manager after
        // the tap.
        for (int i = 0; i < 100 && screen.getSupportFragmentManager().findFragmentByTag("UserSignInFragment") != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("UserSignInFragment"));
    }

    // its back control is on top of the step, as the other steps' are
    @Test
    public void theBackControlIsOnTop() throws Exception {
        answer();
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        View step = signInStep(screen).getView(), back = step.findViewById(R.id.logo);
        // getTop is relative to the parent, so 0 means the control starts at its container's top;
        // the cancel button must start at or below its bottom.
        assertEquals("back not on top", 0, back.getTop());
        assertTrue("back not above the sign-in buttons", step.findViewById(R.id.cancel_button).getTop() >= back.getBottom());
    }
}

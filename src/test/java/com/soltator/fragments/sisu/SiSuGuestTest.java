/*
 * Two checks on the guest path of the sign-in flow. The first serves user creation, user update
 * and token calls for user 321. It taps Continue as guest on the landing step and again on the
 * warning, then polls until the activity finishes. It expects a restart at the splash screen with
 * 321 as the stored user. The second taps the warning's toolbar back button at its visible centre
 * and expects the warning to be removed.
 */
package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltator.JobTestApp;
import com.soltator.activities.SiSuActivity;
import com.soltator.activities.SplashActivity;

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
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// The new sign-in flow's Continue as guest makes the guest account and starts the app again signed in as it; the
// guest warning's toolbar, on top, takes a finger on its back button back to the landing
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SiSuGuestTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Server rule outermost, so it outlives the work-manager rule.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());

    @Test
    public void continueAsGuestRestartsSignedIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Method and path are joined so that one comparison pins both. POST creates the
                // user, PUT updates the same id 321, and POST to the token path returns its
                // tokens.
                String call = request.getMethod() + " " + request.getPath();
                if (call.equals("POST /v/9.0.0/users") || call.equals("PUT /v/9.0.0/users/321")) {
                    return new MockResponse().setBody("{\"id\":321,\"email\":\"guest-321@guest.example\"}");
                } else if (call.equals("POST /v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"guest\",\"refresh_token\":\"r\",\"expires\":3600}");
                }
                // Any other call gets 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        // Lets the landing fragment attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("UserLandingFragment").getView().findViewById(R.id.tv_continue_as_guest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The warning has its own Continue as guest, and that second tap is the one followed by
        // the account calls.
        screen.getSupportFragmentManager().findFragmentByTag("GuestUserWarningFragment").getView().findViewById(R.id.tv_continue_as_guest).performClick();
        // Polls up to 500 times with 10 ms sleeps (about 5 s) while the account calls complete.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // 321 is the id from the served user, now read back as the signed-in user.
        assertEquals(321L, com.soltator.CoreApplication.getUserId());
    }

    @Test
    public void theWarningsBackButtonLeadsBack() throws Exception {
        // visible() lays out the window so the toolbar's top and the button's visible rectangle
        // are real.
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("UserLandingFragment").getView().findViewById(R.id.tv_continue_as_guest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View warning = screen.getSupportFragmentManager().findFragmentByTag("GuestUserWarningFragment").getView();
        // The toolbar must start at the warning's top edge; this is checked before the tap so that
        // a misplaced toolbar fails here with its own message.
        assertEquals("toolbar on top", 0, warning.findViewById(R.id.toolbar).getTop());
        android.view.View back = warning.findViewById(R.id.iv_toolbar_button);
        android.graphics.Rect r = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when no part of the button is on screen; otherwise
        // the tap lands at the centre of the visible part.
        assertTrue("back button can't be seen", back.getGlobalVisibleRect(r));
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View window = screen.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The back tap must remove the warning once the looper has run.
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("GuestUserWarningFragment"));
    }
}

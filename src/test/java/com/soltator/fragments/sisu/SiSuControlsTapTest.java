/*
 * Steps through the sign-up flow and checks that image controls answer a touch event at their
 * on-screen centre. The controls are the guest warning's back, the dropdown in the details step,
 * the back controls of the details, password and email steps, and the close of a sign-in-link
 * dialog shown on its own. await and assertGone poll the fragment manager by tag while idling the
 * main looper. tap first asserts the control has a size, since a zero-sized view can't be hit. The
 * server answers only the email check and the token call; every other call gets 404.
 */
package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.auth.ui.MagicLinkSuccessDialog;
import app.callbacks.DismissCallback;
import com.soltator.JobTestApp;
import com.soltator.activities.SiSuActivity;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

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

// The new sign-up flow's image controls (back, the country list's arrow, the sign-in-link dialog's close) answer a
// finger at their place
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SiSuControlsTapTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Server rule outermost, so it outlives the work-manager rule.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());

    @Test
    public void backArrowAndCloseControlsAnswerATap() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody("{\"valid\":true}");
                } else if (path.equals("/v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"app\",\"expires\":3600}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // US locale, which the English "Back" content description below is checked in.
        JobTestApp.locale(java.util.Locale.US);
        // visible() attaches and lays out the window, so controls have the sizes and positions tap
        // needs.
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        screen.findViewById(R.id.tv_continue_as_guest).performClick();
        // The guest warning opens from Continue as guest; a tap on its toolbar button must remove
        // it.
        tap(screen.getWindow().getDecorView(), await(screen, "GuestUserWarningFragment").getView().findViewById(R.id.iv_toolbar_button));
        assertGone(screen, "GuestUserWarningFragment");

        screen.findViewById(R.id.btn_email_continue).performClick();
        Fragment email = await(screen, "EnterEmailFragment");
        // Validating the address through the view model moves the flow on without typing; the
        // served {"valid":true} leads to the password step.
        screen.siSuViewModel.validateEmail("newcomer@example.org");
        Fragment password = await(screen, "CreatePasswordFragment");
        ((CustomTextInputFieldWithError) password.getView().findViewById(R.id.custom_view_password)).setText("Secret-123");
        // With a password set, the call-to-action button moves on to the details step.
        password.getView().findViewById(R.id.btn_cta).performClick();
        Fragment details = await(screen, "UserSignupDetailsFragment");
        // The dropdown inside year_input must open the country and state search dialog as a child
        // of the details fragment.
        tap(screen.getWindow().getDecorView(), details.getView().findViewById(R.id.year_input).findViewById(R.id.iv_dropdown));
        assertNotNull("no country list", details.getChildFragmentManager().findFragmentByTag("SelectCountryAndStateWithSearchDialogFragment"));

        ((androidx.fragment.app.DialogFragment) details.getChildFragmentManager().findFragmentByTag("SelectCountryAndStateWithSearchDialogFragment")).dismissNow();
        assertEquals("Back", details.getView().findViewById(R.id.back_button).getContentDescription());
        // Back is tapped from the deepest step outward, and each removal is confirmed before the
        // next tap.
        tap(screen.getWindow().getDecorView(), details.getView().findViewById(R.id.back_button));
        assertGone(screen, "UserSignupDetailsFragment");
        tap(screen.getWindow().getDecorView(), password.getView().findViewById(R.id.iv_toolbar_button));
        assertGone(screen, "CreatePasswordFragment");
        tap(screen.getWindow().getDecorView(), email.getView().findViewById(R.id.iv_toolbar_button));
        assertGone(screen, "EnterEmailFragment");

        // Built and shown directly on the activity, outside the flow.
        MagicLinkSuccessDialog dialog = new MagicLinkSuccessDialog(screen, new DismissCallback(screen, 16));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog lies in its own window, so its decor view, not the activity's, takes the
        // touch.
        tap(dialog.getWindow().getDecorView(), dialog.findViewById(R.id.ib_close));
        assertFalse(dialog.isShowing());
    }

    /** A finger's tap at the middle of the control, which must have a size to be hit. */
    private static void tap(View window, View control) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.getResources().getResourceEntryName(control.getId()) + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times with 10 ms sleeps (about 1 s) until no fragment has the tag, then
     * fails if one still does.
     */
    private static void assertGone(SiSuActivity screen, String tag) throws InterruptedException {
        for (int i = 0; i < 100 && screen.getSupportFragmentManager().findFragmentByTag(tag) != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(tag + " still shown", screen.getSupportFragmentManager().findFragmentByTag(tag));
    }

    /**
     * Polls up to 500 times (about 5 s) until a fragment with the tag exists, has a view and is
     * resumed. When time runs out it still returns a fragment that was found but not resumed, and
     * fails only if none was found.
     */
    private static Fragment await(SiSuActivity screen, String tag) throws InterruptedException {
        Fragment step = null;
        for (int i = 0; i < 500 && (step == null || step.getView() == null || !step.isResumed()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            step = screen.getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull(tag + " not shown", step);
        return step;
    }
}

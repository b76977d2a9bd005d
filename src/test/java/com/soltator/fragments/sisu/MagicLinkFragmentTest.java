/*
 * Walks the sign-in flow's check-your-mail step. The test sets the view model's address and moves
 * its login state to MAGIC_LINK, then taps the step's didn't-get control through the window. It
 * presses the sheet's call-to-action button and runs the queued worker. Finally it reads the
 * server's requests until the login-link call arrives. The server answers 204 to that path and 200
 * to every other path, so other calls made on the way don't break the flow.
 */
package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.util2.SiSuStep;
import com.soltator.JobTestApp;
import com.soltator.activities.SiSuActivity;
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment;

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

import soltator.web.app.R;

// The new sign-in flow's check-your-mail step: a tap on its didn't-get-the-e-mail control opens the sheet whose
// Send email again asks the server for the sign-in link once more
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class MagicLinkFragmentTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The backend rule is outermost, so the server is in place before the work-manager rule starts
     * and is torn down after it.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aTapOnDidntGetTheEmailSendsTheLinkAgain() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(request.getPath().startsWith("/users/_login_link") ? 204 : 200);
            }
        });
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        // The address is set before the state changes, so it is already there when the step
        // appears.
        screen.siSuViewModel.setValidatedUserEmail("ann@example.org");
        screen.siSuViewModel.getLoginState().setValue(SiSuStep.MAGIC_LINK);
        // Runs the pending fragment transaction so the tagged step can be found below.
        shadowOf(Looper.getMainLooper()).idle();
        View step = screen.getSupportFragmentManager().findFragmentByTag("MagicLinkFragment").getView();

        // a finger's tap where the control is on the screen
        Rect where = new Rect();
        // Fills the control's on-screen rectangle; the finger lands at its exact centre.
        step.findViewById(R.id.didnt_get_view).getGlobalVisibleRect(where);
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, where.exactCenterX(), where.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, where.exactCenterX(), where.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        CustomGenericBottomSheetDialogFragment sheet = (CustomGenericBottomSheetDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag(CustomGenericBottomSheetDialogFragment.Companion.getTAG());
        assertNotNull("no sheet opened", sheet);
        sheet.getView().findViewById(R.id.btn_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The login-link request is only looked for after the queued "NewPasswordWorker" job has
        // run.
        JobTestApp.runQueued(app, "NewPasswordWorker");

        RecordedRequest sent;
        // Requests are taken in arrival order and other paths skipped. Each wait lasts up to one
        // second, and a null result (nothing arrived in time) fails the test.
        do {
            sent = server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull("no sign-in link asked for", sent);
        } while (!sent.getPath().startsWith("/users/_login_link"));
        // The address is sent URL-encoded in the query, with "@" as "%40", in a POST whose flow is
        // reminder.
        assertEquals("POST /users/_login_link?flow=reminder&email=ann%40example.org", sent.getMethod() + " " + sent.getPath());
    }
}

/*
 * Walks the sign-up activity from its e-mail button to the e-mail step, then through validateEmail
 * to the create-password step, and checks that each step's button reads "Continue". The dispatcher
 * answers validation and token calls, sends 404 for the users-exists path and 200 for anything
 * else. Its await waits only for a view, not for resume or layout, since only text is read.
 */
package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltator.JobTestApp;
import com.soltator.activities.SiSuActivity;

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

// The new sign-up flow's steps: the e-mail step, then (for an address nobody has) the create-password step; each
// step's button says what it does
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SignUpButtonsTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());

    @Test
    public void theEmailAndPasswordStepsButtonsReadContinue() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody("{\"valid\":true}");
                } else if (path.equals("/v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"app\",\"expires\":3600}");
                }
                // The users-exists check answering 404 is what leads the flow to the
                // create-password step; every other unmatched path gets 200 with an empty body.
                return new MockResponse().setResponseCode(path.equals("/v/9.0.0/users/_exists") ? 404 : 200);
            }
        });
        // No visible() here, because only button text is read and no layout is needed.
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        screen.findViewById(R.id.btn_email_continue).performClick();
        Fragment email = await(screen, "EnterEmailFragment");
        assertEquals("Continue", ((TextView) email.getView().findViewById(R.id.btn_cta)).getText().toString());

        // The address is handed to the view model directly, with the dispatcher answering valid.
        screen.siSuViewModel.validateEmail("newcomer@example.org");
        Fragment password = await(screen, "CreatePasswordFragment");
        assertEquals("Continue", ((TextView) password.getView().findViewById(R.id.btn_cta)).getText().toString());
    }

    private static Fragment await(SiSuActivity screen, String tag) throws InterruptedException {
        Fragment step = null;
        // Stops as soon as the tagged fragment has a view, which is enough for reading text.
        for (int i = 0; i < 500 && (step == null || step.getView() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            step = screen.getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull(tag + " not shown", step);
        return step;
    }
}

/*
 * Checks the vertical order of the e-mail and create-password steps from their laid-out view
 * bounds, and that the activity has no support action bar. The test stubs validation and token
 * calls, walks to each step and asserts that each listed view sits at or below the one before it.
 * Its await also waits for a non-zero root height, because the order checks need views that have
 * been laid out.
 */
package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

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

// The new sign-up flow's e-mail and create-password steps read top to bottom from their back control, the password
// field labelled, under no window action bar of the flow's own
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SiSuStepsLayoutTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The backend rule for this server runs outermost, around the work-manager rule, for each
     * test.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());

    @Test
    public void theStepsReadTopToBottom() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Only the path is matched here, so any method on these paths gets the same
                // answer.
                if (path.startsWith("/v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody("{\"valid\":true}");
                } else if (path.equals("/v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"app\",\"expires\":3600}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        screen.findViewById(R.id.btn_email_continue).performClick();
        View email = await(screen, "EnterEmailFragment").getView();
        // The toolbar starts at the step root's top and contains the back button.
        assertEquals("toolbar on top", 0, email.findViewById(R.id.toolbar).getTop());
        assertEquals(email.findViewById(R.id.toolbar), email.findViewById(R.id.iv_toolbar_button).getParent());
        assertOrder(email, R.id.toolbar, R.id.tv_header, R.id.tv_sub_header, R.id.custom_view_email, R.id.layout_cta);

        screen.siSuViewModel.validateEmail("newcomer@example.org");
        View password = await(screen, "CreatePasswordFragment").getView();
        // On the password step the back button itself starts at the root's top.
        assertEquals("back on top", 0, password.findViewById(R.id.iv_toolbar_button).getTop());
        assertOrder(password, R.id.iv_toolbar_button, R.id.tv_sub_header, R.id.custom_view_password, R.id.btn_cta);
        // The label is read from the hint of the custom view's bound TextInputLayout.
        assertEquals("Password", String.valueOf(((CustomTextInputFieldWithError) password.findViewById(R.id.custom_view_password)).getBinding().textInputLayout.getHint()));
    }

    @Test
    public void theFlowHasNoWindowActionBar() {
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().visible().get();
        // Null means the activity has no support action bar set.
        assertNull(screen.getSupportActionBar());
    }

    /**
     * Checks each neighbouring pair in the given order, so ids A, B, C check A above B and B above
     * C; the lower view needs a positive height and a top at or below the upper view's bottom, so
     * touching edges pass; failures name both views by resource entry name.
     */
    private static void assertOrder(View step, int... ids) {
        for (int i = 1; i < ids.length; i++) {
            View upper = step.findViewById(ids[i - 1]), lower = step.findViewById(ids[i]);
            assertTrue(lower.getResources().getResourceEntryName(ids[i]) + " not below " + upper.getResources().getResourceEntryName(ids[i - 1]),
                    lower.getHeight() > 0 && lower.getTop() >= upper.getBottom());
        }
    }

    private static Fragment await(SiSuActivity screen, String tag) throws InterruptedException {
        Fragment step = null;
        // Besides a resumed view, this wait also requires a laid-out root height, which the pixel
        // comparisons need.
        for (int i = 0; i < 500 && (step == null || step.getView() == null || !step.isResumed() || step.getView().getHeight() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            step = screen.getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull(tag + " not shown", step);
        return step;
    }
}

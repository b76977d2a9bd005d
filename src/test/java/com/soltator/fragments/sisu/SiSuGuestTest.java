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

// The new sign-in flow's Continue as guest makes the guest account and starts the app again signed in as it
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SiSuGuestTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());

    @Test
    public void continueAsGuestRestartsSignedIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String call = request.getMethod() + " " + request.getPath();
                if (call.equals("POST /v/9.0.0/users") || call.equals("PUT /v/9.0.0/users/321")) {
                    return new MockResponse().setBody("{\"id\":321,\"email\":\"guest-321@guest.example\"}");
                } else if (call.equals("POST /v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"guest\",\"refresh_token\":\"r\",\"expires\":3600}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("UserLandingFragment").getView().findViewById(R.id.tv_continue_as_guest).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().findFragmentByTag("GuestUserWarningFragment").getView().findViewById(R.id.tv_continue_as_guest).performClick();
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(321L, com.soltator.CoreApplication.getUserId());
    }
}

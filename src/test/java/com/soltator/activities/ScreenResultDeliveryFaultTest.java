/*
 * Opens the password-reminder screen and posts a NewPasswordResultEvent straight onto the default
 * EventBus, with no worker or server. It then idles the main looper; the screen finishing shows
 * that it was subscribed and handled the event.
 */
package com.soltator.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.events.NewPasswordResultEvent;
import com.soltator.JobTestApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Screens with @Subscribe handlers are registered on the EventBus while started, so the results posted for them arrive
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class ScreenResultDeliveryFaultTest {

    @Test
    public void theLoginLinkAnswerReachesTheOpenScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPasswordActivity.class).putExtra("email", "ana@example.org");
        NewPasswordActivity screen = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();

        // The second value is an address, as in a successful answer, which is the case that closes
        // the screen in NewPasswordActivityTest.
        EventBus.getDefault().post(new NewPasswordResultEvent("Sent", "ana@example.org"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
    }
}

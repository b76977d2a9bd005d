/*
 * Follows a signed-out first launch: the launcher intent starts the splash activity, which must
 * start OOTB and finish, and OOTB starts SignInActivity for a result. A RESULT_OK fed back through
 * receiveResult must make OOTB start the splash activity again. The second test opens OOTB with
 * the start_sign_in extra and checks that it starts sign-in at once while staying open to receive
 * the answer.
 */
package com.soltator.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.soltator.JobTestApp;
import com.soltator.activities.OOTB;
import com.soltator.activities.SignInActivity;
import com.soltator.activities.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import soltator.web.app.R;

// First start, signed out: the launcher opens the first-run screen (not the main screen), and a sign-in from there
// goes on through the splash screen, which opens the app for the signed-in user
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class FirstStartTest {

    @Rule public final TestRule work = JobTestApp.workManager();

    @Test
    public void aSignedOutLaunchOpensTheFirstRunScreenAndASignInFromItGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        // Taken from the package manager, so the test goes through the manifest's launcher entry
        // rather than a hand-built intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs posted main-thread tasks so the splash's hand-off has happened before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent first = shadowOf(splash).getNextStartedActivity();
        assertEquals(OOTB.class.getName(), first.getComponent().getClassName());
        // The splash finishes itself, so going back does not return to it.
        assertTrue(splash.isFinishing());

        OOTB ootb = Robolectric.buildActivity(OOTB.class, first).setup().get();
        ootb.findViewById(R.id.ootb_sign_in).performClick();
        // Started for a result, which is what lets the answer be delivered back below.
        ShadowActivity.IntentForResult signIn = shadowOf(ootb).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());

        // The answer is RESULT_OK with no data, for the same intent that was started.
        shadowOf(ootb).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertEquals(SplashActivity.class.getName(), shadowOf(ootb).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ootb.isFinishing());
    }

    // sent straight on to sign in (signed out, from the main screen), the first-run screen waits for the sign-in's answer
    @Test
    public void aSignInStartedStraightAwayGoesOnThroughTheSplashScreen() {
        Application app = RuntimeEnvironment.getApplication();
        JobTestApp.firebase(app);
        OOTB ootb = Robolectric.buildActivity(OOTB.class, new Intent(app, OOTB.class).putExtra("start_sign_in", true)).setup().get();
        ShadowActivity.IntentForResult signIn = shadowOf(ootb).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // Unlike the click path, OOTB is still open here, as it must be to receive the result.
        assertFalse(ootb.isFinishing());

        shadowOf(ootb).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertEquals(SplashActivity.class.getName(), shadowOf(ootb).getNextStartedActivity().getComponent().getClassName());
    }
}

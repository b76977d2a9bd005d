/*
 * Four checks on the sign-in flow's error messages. offlineTap clears the active network, resets
 * the recorded dialogs and clicks a button, then expects the latest dialog to be a showing
 * CustomGenericErrorDialog and returns its message. The Google test instead sets a connected Wi-Fi
 * network, taps the Google button and answers the activity it started with RESULT_CANCELED. The
 * account-check test serves a valid address and a token but 500 for everything else, then waits
 * for the bottom sheet and checks its text and the order of its parts.
 */
package com.soltator.fragments.sisu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.soltator.JobTestApp;
import com.soltator.activities.SiSuActivity;
import com.soltator.views.designcomponents.CustomGenericErrorDialog;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import soltator.web.app.R;

// The new sign-in flow tells what went wrong: offline, the social buttons of the sign-in and landing steps say so;
// an address whose account check fails offers to create an account or log in; Google's account screen, cancelled, says the Google sign-in failed
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SiSuMessagesTest {

    /**
     * The exact message all three offline taps must show.
     */
    private static final String OFFLINE = "You seem to be offline. Please check your internet connection and try again.";
    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());

    private static String offlineTap(SiSuActivity screen, int button) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the click that follows happens offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Resetting first makes getLatestDialog return only a dialog opened by this click, not one
        // left from an earlier call.
        ShadowDialog.reset();
        screen.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog must both be the app's error dialog and be showing; then its message is
        // returned for the caller's comparison.
        assertTrue(shown instanceof CustomGenericErrorDialog && shown.isShowing());
        return ((CustomGenericErrorDialog) shown).getMessage();
    }

    @Test
    public void signInStepOfflineSaysSo() {
        // The start_sign_in extra is set before the activity is built, so the flow starts on the
        // screen whose cancel_button is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SiSuActivity.class).putExtra("start_sign_in", true);
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OFFLINE, offlineTap(screen, R.id.cancel_button));
    }

    @Test
    public void landingSocialButtonsOfflineSaySo() {
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OFFLINE, offlineTap(screen, R.id.btn_fb_continue));
        // offlineTap resets the dialogs on each call, so this assertion sees only the Google
        // button's dialog.
        assertEquals(OFFLINE, offlineTap(screen, R.id.btn_google_continue));
    }

    // "Loading" goes when Google's screen answers
    @Test
    public void cancelledGoogleScreenClosesLoadingAndSaysSo() {
        // A connected Wi-Fi network, so the Google tap is not met by the offline message.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JobTestApp.tap(screen.findViewById(R.id.btn_google_continue));
        // The loading dialog must be up while Google's screen is open.
        assertTrue(screen.progressDialog.isShowing());
        // Google's screen is started for a result, and its request code must be 9001.
        ShadowActivity.IntentForResult google = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9001, google.requestCode);
        // RESULT_CANCELED with no data is what comes back when the user leaves Google's screen
        // without choosing.
        shadowOf(screen).receiveResult(google.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("Loading left up", screen.progressDialog.isShowing());
        // The error shown after the cancel must be the Google failure message.
        assertEquals("Signing in with Google failed. Please try again.", ((CustomGenericErrorDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void failedAccountCheckOffersBothWays() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody("{\"valid\":true}");
                } else if (path.equals("/v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"app\",\"refresh_token\":\"r\",\"expires\":3600}");
                }
                // 500 for every call besides the email check and the token makes the account check
                // fail.
                return new MockResponse().setResponseCode(500);
            }
        });
        SiSuActivity screen = Robolectric.buildActivity(SiSuActivity.class).setup().get();
        screen.siSuViewModel.validateEmail("ann@example.org");
        DialogFragment sheet = null;
        // Polls up to 500 times with 10 ms sleeps (about 5 s) for the sheet by its tag.
        for (int i = 0; i < 500 && sheet == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CustomGenericBottomSheetDialogFragment");
        }
        assertNotNull(sheet);
        // One more idle so the sheet's dialog is showing before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getDialog().isShowing());
        assertEquals("Do you want to create a new account or log in to the one you have?",
                ((android.widget.TextView) sheet.getDialog().findViewById(R.id.tv_message)).getText().toString());
        // the sheet's title, message and both buttons lie in its window, in that order
        int top = 0;
        // Each part must be visible and start no higher than the previous part's bottom. For
        // example, a title ending at y 120 needs the message's top at 120 or lower; top starts at
        // 0, so the title may sit anywhere.
        for (int id : new int[] {R.id.tv_title, R.id.tv_message, R.id.btn_cta, R.id.btn_underlined_cta}) {
            android.graphics.Rect r = new android.graphics.Rect();
            assertTrue(sheet.getDialog().findViewById(id).getGlobalVisibleRect(r) && r.top >= top);
            top = r.bottom;
        }
    }
}

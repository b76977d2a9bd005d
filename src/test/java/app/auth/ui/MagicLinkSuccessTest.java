/*
 * Drives the sign-in link handoff one screen at a time under Robolectric, with no active network
 * and a saved user profile in place first. MainActivity is started with data sisu_create_password
 * and must start RedirectActivity, which must in turn start MainActivity. That last intent is
 * delivered to the first main screen or to a new one, depending on the manifest's launch mode. The
 * test then finds the success dialog, checks its two labels, clicks its main button and checks the
 * button and the two password hints on the sheet that opens.
 */
package app.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.network3.ServiceClient;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.StartTest;
import com.soltator.activities.MainActivity;
import com.soltator.activities.RedirectActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import soltator.web.app.R;

// After a sign-in link (new sign-up flow) the app restarts with sisu_create_password: the main screen hands it to
// RedirectActivity, which hands it back to the open main screen; the success dialog offers a new password
@RunWith(StartTest.ProvidersFirstRunner.class)
public class MagicLinkSuccessTest {

    @Test
    public void theOpenMainScreenShowsTheSuccessDialogAndItsButtonOpensTheNewPasswordSheet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow connectivity manager reports no active network while the screens start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        JobTestApp.firebase(app);
        JobTestApp.answersOnTheMainThread();
        // The profile is parsed with the client's Gson and saved, so it exists before the main
        // screen starts.
        UserSession.saveUserProfile(ServiceClient.getClient().gson.fromJson("{\"id\":7,\"alias\":\"Ann Lee\",\"email\":\"ann@example.org\"}", UserBackend.class));
        Intent fromSplash = new Intent(app, MainActivity.class).setData(Uri.parse("sisu_create_password"));
        // setup() takes the main screen through create, start and resume, and the shadow records
        // the RedirectActivity intent that the screen starts instead of launching it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, fromSplash).setup();
        Intent toRedirect = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RedirectActivity.class.getName(), toRedirect.getComponent().getClassName());
        // Built from the exact intent the main screen started, so RedirectActivity receives the
        // same data.
        RedirectActivity redirect = Robolectric.buildActivity(RedirectActivity.class, toRedirect).setup().get();
        Intent back = shadowOf(redirect).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

        // The platform hands the intent to the open main screen (under RedirectActivity) only when the manifest makes
        // it singleTask; otherwise a new main screen opens, which hands the link to RedirectActivity again
        int mode = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode;
        if (mode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // newIntent delivers the intent to the already created main screen, as the platform
            // does for a singleTask activity.
            main.newIntent(back);
        } else {
            Robolectric.buildActivity(MainActivity.class, back).setup();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog in the app, so it finds the
        // dialog whichever branch ran.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no success dialog", dialog instanceof MagicLinkSuccessDialog && dialog.isShowing());
        TextView create = dialog.findViewById(R.id.btn_cta);
        assertEquals("Create a new password", create.getText().toString());
        assertEquals("Not now", ((TextView) dialog.findViewById(R.id.tv_no)).getText().toString());

        create.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click's queued work has run, the sheet is looked up by its tag in the first
        // main screen's fragment manager.
        DialogFragment sheet = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag("CreateNewPasswordDialogFragment");
        assertEquals("Save", ((TextView) sheet.getView().findViewById(R.id.btn_cta)).getText().toString());
        // Each hint is read from the text input layout inside the custom field's binding.
        assertEquals("New password", ((CustomTextInputFieldWithError) sheet.getView().findViewById(R.id.custom_view_password)).getBinding().textInputLayout.getHint().toString());
        assertEquals("Repeat password", ((CustomTextInputFieldWithError) sheet.getView().findViewById(R.id.custom_view_repeat_password)).getBinding().textInputLayout.getHint().toString());
    }
}

/*
 * Runs the delete-account flow of DeleteAccountActivity one step at a time, each step a fresh
 * activity built from an intent whose EXTRA_STEP names it, or with none for the first question.
 * The helpers open a step, fetch the dialog it shows, press its positive button, and read the step
 * the finishing activity starts next. One test stores three wines for user 7 and checks the
 * question's count and that yes leads to CONFIRM. The other types a wrong and then a right word at
 * CONFIRM, checking that only the right one sends DELETE /users/7 and leads to the deleted
 * confirmation.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.DatabaseHelper;
import com.soltator.JobTestApp;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// Settings, delete account: the question names how many wines go with the account, the user must type DELETE,
// and only then is the account deleted on the server
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class DeleteAccountTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        // what Play services' own manifest gives the merged manifest
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The package's metaData can be null, so a bundle is made before the version is put into
        // it.
        info.metaData = info.metaData == null ? new android.os.Bundle() : info.metaData;
        info.metaData.putInt("com.google.android.gms.version", 12451000);
        // The same bundle is set on the application's own ApplicationInfo, so the version is found
        // through either path.
        app.getApplicationInfo().metaData = info.metaData;
        // commit writes synchronously, so every activity in the test sees signed-in user 7.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", 7).commit();
    }

    /**
     * A null step leaves EXTRA_STEP out, which opens the flow at its first question. setup runs
     * the activity through create, start and resume, and the callers read the step's dialog right
     * after.
     */
    private static DeleteAccountActivity open(DeleteAccountActivity.DeleteAccountStep step) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteAccountActivity.class);
        if (step != null) {
            intent.putExtra("EXTRA_STEP", step);
        }
        return Robolectric.buildActivity(DeleteAccountActivity.class, intent).setup().get();
    }

    /**
     * Takes the latest dialog Robolectric recorded and fails unless it is still showing; the cast
     * fails if it is not an androidx AlertDialog.
     */
    private static AlertDialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /**
     * Idles the main looper after the click, so work it posts, such as starting the next step, has
     * run before the caller checks.
     */
    private static void confirm() {
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A step must finish itself after starting the next one; the next step is read back from the
     * started intent's EXTRA_STEP.
     */
    private static DeleteAccountActivity.DeleteAccountStep nextStep(DeleteAccountActivity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        return (DeleteAccountActivity.DeleteAccountStep) next.getSerializableExtra("EXTRA_STEP");
    }

    @Test
    public void theQuestionCountsTheUsersWinesAndYesAsksForTheTypedWord() {
        // Three wines for user 7, created now, with local ids and label ids 1 to 3.
        for (long n = 1; n <= 3; n++) {
            UserVintage wine = new UserVintage();
            wine.setLocal_id(n);
            wine.setUser_id(7);
            wine.setCreated_at(new Date());
            wine.setLocal_label_id(n);
            DatabaseHelper.getUserVintageDao2().insert(wine);
        }
        DeleteAccountActivity screen = open(null);

        TextView title = shown().findViewById(androidx.appcompat.R.id.alertTitle);
        // The title must equal the plural string for quantity 3 formatted with 3L, so the number
        // shown is the count of the user's stored wines.
        assertEquals(app.getResources().getQuantityString(soltator.web.app.R.plurals.are_you_sure_you_want_to_delete_your_account_with_x_wines, 3, 3L),
                title.getText().toString());
        confirm();
        assertEquals(DeleteAccountActivity.DeleteAccountStep.CONFIRM, nextStep(screen));
    }

    @Test
    public void aMistypedWordShowsTheErrorStepAndTheTypedWordDeletesTheAccountOnTheServer() throws Exception {
        DeleteAccountActivity mistyped = open(DeleteAccountActivity.DeleteAccountStep.CONFIRM);
        ((EditText) shown().findViewById(soltator.web.app.R.id.input)).setText("DELET");
        confirm();
        assertEquals(DeleteAccountActivity.DeleteAccountStep.SHOW_ERROR_MESSAGE, nextStep(mistyped));
        assertEquals(0, server.getRequestCount());

        // The 204 is queued before the right word is confirmed, so the DELETE gets an empty
        // success.
        server.enqueue(new MockResponse().setResponseCode(204));
        DeleteAccountActivity typed = open(DeleteAccountActivity.DeleteAccountStep.CONFIRM);
        ((EditText) shown().findViewById(soltator.web.app.R.id.input)).setText("delete");
        confirm();
        // takeRequest blocks until a request arrives, so the assertion below sees the DELETE that
        // was sent.
        RecordedRequest sent = server.takeRequest();
        assertEquals("DELETE /users/7", sent.getMethod() + " " + sent.getPath());
        Intent next = null;
        // The server's answer is handled asynchronously, so the next step is polled up to 500
        // times with 10 ms sleeps, about 5 seconds.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(typed).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(DeleteAccountActivity.DeleteAccountStep.SHOW_ACCOUNT_DELETED_CONFIRMATION, next.getSerializableExtra("EXTRA_STEP"));
    }
}

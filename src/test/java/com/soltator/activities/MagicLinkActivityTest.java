/*
 * Opens MagicLinkActivity with a reminder link carrying token t1. The mock server exchanges the
 * token for an access token, answers the profile request only when it carries that token, and
 * answers the roles request, or drops the connection when rolesLost is set. The first test checks
 * that the link resolves to the activity, that the token request comes first, that user 7 is
 * stored, and that the welcome dialog's yes opens ChangePasswordActivity with the e-mail. The
 * second test drops the roles request and expects the error dialog instead.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.network3.UserSession;
import com.soltator.JobTestApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import soltator.web.app.R;

// The reset-password mail's link signs the user in with its token and offers the welcome-back dialog, whose yes
// opens the change-password screen for the user's e-mail; a connection lost while the signed-in profile is saved shows the error dialog
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class MagicLinkActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The backend rule is the outer one, so it is applied before the WorkManager rule and released
     * after it.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each request in arrival order, as "method path body", e.g. the token request's form body
     * after "POST /v/9.0.0/oauth/token".
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Set by the test thread and read on the server's dispatch thread, hence volatile.
     */
    private volatile boolean rolesLost;

    @Before
    public void server() throws Exception {
        JobTestApp.firebase(app);
        JobTestApp.answersOnTheMainThread();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // readUtf8 consumes the request body, so it is read once here and kept in the log.
                sent.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                switch (request.getPath()) {
                    case "/v/9.0.0/oauth/token":
                        // Any token request gets access token abc, which the profile case below
                        // requires.
                        return new MockResponse().setBody("{\"access_token\":\"abc\",\"refresh_token\":\"def\",\"expires\":3600}");
                    case "/v/9.0.1/users/me?include_ranking=true":
                        // asked for as the link's user
                        return !"Bearer abc".equals(request.getHeader("Authorization")) ? new MockResponse().setResponseCode(401)
                                : new MockResponse().setBody("{\"id\":7,\"alias\":\"Ana Lima\",\"first_name\":\"Ana\",\"email\":\"ana@example.org\"}");
                    case "/v/9.0.0/users/7/roles":
                        // DISCONNECT_AT_START closes the connection without any response, so the
                        // roles request fails as a lost connection.
                        return rolesLost ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : new MockResponse().setBody("[]");
                    default:
                        return new MockResponse().setResponseCode(404).setBody("{}");
                }
            }
        });
    }

    @After
    public void signOut() {
        // Clears the stored session, so the next test starts signed out.
        UserSession.clearSession();
    }

    /**
     * Idles before each sleep and polls up to 500 times (about 5 s); the last assertion fails the
     * test if the condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theLinkSignsInAndItsDialogOpensTheChangePasswordScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.soltator.com/magic_link?flow=reminder&token=t1"));
        // The browsable category and the package limit resolution to this app's activities that
        // accept browser links.
        link.addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        // The manifest must route this link to MagicLinkActivity.
        assertEquals(MagicLinkActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MagicLinkActivity screen = Robolectric.buildActivity(MagicLinkActivity.class, link).setup().get();
        // Waits until an AlertDialog is the latest dialog shown.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The first request sent is the token exchange, and its form body carries the magic_link
        // grant with the link's token t1.
        assertTrue(sent.get(0).endsWith("grant_type=magic_link&access_token=t1&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET"));
        // The signed-in user's id 7 from the profile answer ends up in the app's preferences.
        assertEquals(7, app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getLong("userId", 0));
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is the change-password string formatted with the first name from the profile,
        // "Ana".
        assertEquals(screen.getString(R.string.magic_link_change_password_title, "Ana"), ((TextView) welcome.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posts to the main looper, so the next activity has been
        // started before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        // The e-mail from the profile answer is passed under the "user email" extra.
        assertEquals("ana@example.org", next.getStringExtra("user email"));
    }

    /** The connection drops while the signed-in profile is saved: the screen says something went wrong. */
    @Test
    public void aConnectionLostWhileSavingTheProfileShowsTheErrorDialog() throws Exception {
        // Set before the launch, so the first roles request already loses its connection.
        rolesLost = true;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.soltator.com/magic_link?flow=reminder&token=t1"));
        MagicLinkActivity screen = Robolectric.buildActivity(MagicLinkActivity.class, link).setup().get();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's title must be the generic error string, not the welcome title.
        assertEquals(screen.getString(R.string.oops_error), ((TextView) error.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }
}

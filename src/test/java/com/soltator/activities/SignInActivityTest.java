/*
 * Runs e-mail sign-in against a mock server whose dispatcher answers the token, current-user and
 * user-vintage requests, then checks what sign-in leaves behind: the user id and names in the
 * wine_list preferences and, once the queued vintage job runs, a stored user vintage. Two more
 * tests cover field labels, password masking and vertical order, and a sign-in link that fills
 * only the e-mail while no request reaches the server within two seconds. signOut clears the
 * session after each test.
 */
package com.soltator.activities;

import static com.soltator.JobTestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.core.DatabaseHelper;

import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.views.TextInputLayoutWithEditText;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import soltator.web.app.R;

// Signing in with e-mail and password stores the user's first and last name, which the feed's welcome, the profile,
// Settings and the support form read, and downloads the user's wines
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SignInActivityTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    @Rule public final TestRule work = JobTestApp.workManager();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        // The session is reached statically, so clearing it stops one test's sign-in from carrying
        // into the next.
        UserSession.clearSession();
    }

    /**
     * Installs the dispatcher, reports an active Wi-Fi connection, fills both fields, taps Sign
     * in, then loops until the screen finishes or 500 passes end. It returns the screen either
     * way, so callers that need a finished sign-in must assert isFinishing themselves.
     */
    private SignInActivity signIn() throws Exception {
        JobTestApp.firebase(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Matched by prefix so further query parameters after start_from=0 don't matter;
                // the one record ties user 7 to vintage 101, which the download test reads back.
                if (request.getPath().startsWith("/v/9.0.0/user_vintages?include_full_wines=true&start_from=0")) {
                    return new MockResponse().setBody("[{\"id\":555,\"vintage_id\":101,\"user_id\":7,\"created_at\":\"2026-12-14T10:00:00Z\","
                            + "\"vintage\":{\"id\":101,\"year\":\"2018\",\"wine\":{\"id\":11,\"name\":\"Casa Rossa\",\"type_id\":1}}}]");
                }
                // The user endpoint is versioned 9.0.1 while the others are 9.0.0; a path that
                // differs only by version falls to the 404 default.
                switch (request.getPath()) {
                    case "/v/9.0.0/oauth/token":
                        return new MockResponse().setBody("{\"access_token\":\"abc\",\"refresh_token\":\"def\",\"expires\":3600}");
                    // Id 7 and the first and last names here are exactly what
                    // signingInStoresTheUsersName expects in the preferences.
                    case "/v/9.0.1/users/me?include_ranking=true":
                        return new MockResponse().setBody("{\"id\":7,\"alias\":\"Ana Lima\",\"first_name\":\"Ana\",\"last_name\":\"Lima\",\"email\":\"ana@example.org\"}");
                    default:
                        return new MockResponse().setResponseCode(404).setBody("{}");
                }
            }
        });
        // online, as signing in asks
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class).putExtra("from", "OOTB")).setup().get();
        ((TextInputLayoutWithEditText) screen.findViewById(R.id.til_email)).setText("ana@example.org");
        ((TextInputLayoutWithEditText) screen.findViewById(R.id.til_password)).setText("secret");
        // Sign in stands on the bar: a tap at its centre
        tap(screen.findViewById(R.id.action_signin));
        // Each pass drains the main looper and sleeps 10 ms so work on other threads can post
        // back; the cap is 500 passes.
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return screen;
    }

    @Test
    public void signingInStoresTheUsersName() throws Exception {
        signIn();
        SharedPreferences prefs = app.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        // A default of 0 or null makes a missing value fail the comparison instead of throwing.
        assertEquals(7, prefs.getLong("userId", 0));
        assertEquals("Ana", prefs.getString("pref_key_first_name", null));
        assertEquals("Lima", prefs.getString("pref_key_last_name", null));
    }

    // a returning user's wines, ratings and wish list come down once signed in, so My wines lists them
    @Test
    public void signingInDownloadsTheUsersWines() throws Exception {
        assertTrue(signIn().isFinishing());
        // The download sits in the queue_user_vintage work queue and is run by name here; the loop
        // then polls until the DAO holds a row or 500 passes end.
        JobTestApp.runQueued(app, "queue_user_vintage");
        for (int i = 0; i < 500 && DatabaseHelper.getUserVintageDao2().count() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(101L, (long) DatabaseHelper.getUserVintageDao2().loadAll().get(0).getVintage_id());
    }

    // the screen reads from its toolbar down: the two fields labelled, the password masked as it is typed, the action 'Sign in'
    @Test
    public void theFieldsAreLabelledAndThePasswordMasked() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class).putExtra("from", "OOTB")).setup().visible().get();
        TextInputLayoutWithEditText email = screen.findViewById(R.id.til_email), password = screen.findViewById(R.id.til_password);
        password.setText("grapes9");
        assertEquals("Email", email.getHint().toString());
        assertEquals("Password", password.getHint().toString());
        assertTrue(password.getEditText().getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        View toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(0, toolbar.getTop());
        // Toolbar at the very top with nonzero height, then e-mail, then password, each bottom at
        // or above the next one's top.
        assertTrue(toolbar.getHeight() > 0 && toolbar.getBottom() <= email.getTop() && email.getBottom() <= password.getTop());
        assertEquals("Sign in", screen.signInMenuItem.getTitle().toString());
    }

    // a sign-in link opened from outside only fills in its email: nobody is signed in until the user enters a password
    @Test
    public void aSignInLinkFillsInTheEmailAndSignsNobodyIn() throws Exception {
        // Every path answers 404, so any sign-in attempt would still be recorded by the server and
        // caught by takeRequest below.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, new Intent(app, SignInActivity.class)
                .setData(Uri.parse("https://www.soltator.com/sign_in/ana@example.org/secret"))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // takeRequest with a timeout returns null if nothing arrives within two seconds, which is
        // how the test shows no sign-in call went out.
        assertNull(server.takeRequest(2, TimeUnit.SECONDS));
        assertEquals("ana@example.org", ((TextInputLayoutWithEditText) screen.findViewById(R.id.til_email)).getText());
    }
}

/*
 * Drives AccountHelper.loginAndLoadProfile against a MockWebServer and records, in order, the
 * three EventBus event types it can post. A refused password must produce a LoginFailedEvent
 * carrying the server response, then an ExistingAccountLoginFailedEvent with the e-mail, and no
 * stored token. An accepted password must store the token pair, send it as a bearer header on the
 * profile request, request the roles for the returned user id, and post one OptionalTextHolder. A
 * lost connection gives a single LoginFailedEvent with no response. getLoginErrorMessage is also
 * checked directly for each error code, and for null.
 */
package auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.errors.ErrorParser;
import app.events.OptionalTextHolder;
import app.events.LoginFailedEvent;
import app.events.ExistingAccountLoginFailedEvent;
import app.network3.ServiceClient;
import app.network3.UserSession;
import com.soltator.JobTestApp;
import com.soltator.jsonModels.ErrorResponse;
import di.ServiceLocator;
import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import soltator.web.app.R;

// Signing in with e-mail and password: a refused answer reaches the screen with its reason and leaves no session;
// an accepted one stores the token, sends it with the profile request and keeps the user's id
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class AccountHelperTest {

    private final MockWebServer server = new MockWebServer();
    @Rule public final TestRule backend = JobTestApp.backend(server);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Events of all three subscribed types are kept in posting order, so a test can check both how
     * many arrived and which came first.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // Clears any session left over before this test subscribes, so it starts signed out.
        UserSession.clearSession();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        UserSession.clearSession();
    }

    @Subscribe
    public void on(LoginFailedEvent failed) {
        events.add(failed);
    }

    @Subscribe
    public void on(ExistingAccountLoginFailedEvent createAccount) {
        events.add(createAccount);
    }

    @Subscribe
    public void on(OptionalTextHolder signedIn) {
        events.add(signedIn);
    }

    private EventTracker tracker() {
        return ((AnalyticsComponent) ServiceLocator.resolve(app, AnalyticsComponent.class)).getEventTracker();
    }

    private SharedPreferences tokens() {
        return app.getSharedPreferences("supervolley", Context.MODE_PRIVATE);
    }

    @Test
    public void aRefusedPasswordReportsTheServersReasonThenOffersAnAccountAndStoresNoToken() throws Exception {
        // 401 with the code invalid_credentials; that code is what selects the message checked
        // further down.
        server.enqueue(new MockResponse().setResponseCode(401)
                .setBody("{\"error\":{\"code\":\"invalid_credentials\",\"message\":\"wrong\"}}"));

        AccountHelper.loginAndLoadProfile("ana@example.org", "secret", true, tracker());

        RecordedRequest sent = server.takeRequest();
        assertEquals("POST /v/9.0.0/oauth/token", sent.getMethod() + " " + sent.getPath());
        // The login is form-encoded, so "@" goes out as %40; startsWith allows more fields to
        // follow the password.
        assertTrue(sent.getBody().readUtf8().startsWith("grant_type=password&username=ana%40example.org&password=secret"));
        // Only one request is allowed: after a refusal no profile request may follow.
        assertEquals(1, server.getRequestCount());
        assertEquals(2, events.size());
        LoginFailedEvent failed = (LoginFailedEvent) events.get(0);
        // invalid_credentials, parsed back out of the response the event carried, maps to
        // the_password_is_not_correct.
        assertEquals(R.string.the_password_is_not_correct,
                AccountHelper.getLoginErrorMessage(ErrorParser.parseError(failed.response)));
        assertEquals("ana@example.org", ((ExistingAccountLoginFailedEvent) events.get(1)).text);
        assertFalse(UserSession.isSessionActive());
        assertFalse(tokens().contains("oauth_token"));
    }

    @Test
    public void theOtherLoginErrorsMapToTheirMessages() {
        assertEquals(R.string.email_does_not_exist, AccountHelper.getLoginErrorMessage(error("non_existing_user")));
        // non_existing_user maps to email_does_not_exist; locked gets the general
        // incorrect-credentials text, and a null error gets oops_error.
        assertEquals(R.string.email_or_password_was_incorrect, AccountHelper.getLoginErrorMessage(error("locked")));
        assertEquals(R.string.oops_error, AccountHelper.getLoginErrorMessage(null));
    }

    private static ErrorResponse error(String code) {
        // The client's own Gson is used, so the ErrorResponse is parsed the same way the real
        // client parses it.
        return ServiceClient.getClient().gson.fromJson("{\"error\":{\"code\":\"" + code + "\"}}", ErrorResponse.class);
    }

    @Test
    public void anAcceptedPasswordStoresTheTokenAndSendsItForTheProfile() throws Exception {
        // A dispatcher answers by full path, query included, because three requests are made in
        // sequence; any path not listed gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/v/9.0.0/oauth/token":
                        return new MockResponse().setBody("{\"access_token\":\"abc\",\"refresh_token\":\"def\",\"expires\":3600}");
                    // The profile call uses 9.0.1 and includes include_ranking=true; a different
                    // path or query would get a 404.
                    case "/v/9.0.1/users/me?include_ranking=true":
                        return new MockResponse().setBody("{\"id\":7,\"alias\":\"Ana\",\"email\":\"ana@example.org\"}");
                    case "/v/9.0.0/users/7/roles":
                        return new MockResponse().setBody("[]");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Sets the account_deleted flag beforehand so the test can show that a successful sign-in
        // removes it.
        app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putBoolean("account_deleted", true).commit();

        AccountHelper.loginAndLoadProfile("ana@example.org", "secret", false, tracker());

        // The first request is the token call; it is taken and discarded so the next one is the
        // profile request.
        server.takeRequest();
        RecordedRequest profile = server.takeRequest();
        assertEquals("/v/9.0.1/users/me?include_ranking=true", profile.getPath());
        assertEquals("Bearer abc", profile.getHeader("Authorization"));
        assertEquals("/v/9.0.0/users/7/roles", server.takeRequest().getPath());
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof OptionalTextHolder);
        assertTrue(UserSession.isSessionActive());
        assertEquals("abc", tokens().getString("oauth_token", null));
        assertEquals("def", tokens().getString("refresh_token", null));
        SharedPreferences prefs = app.getSharedPreferences("wine_list", Context.MODE_PRIVATE);
        // 7 is the id from the profile body, which is also the id used in the roles path.
        assertEquals(7L, prefs.getLong("userId", 0));
        assertFalse(prefs.contains("account_deleted"));
    }

    @Test
    public void aLostConnectionReportsAFailureWithoutAnAnswer() throws Exception {
        server.shutdown();

        AccountHelper.loginAndLoadProfile("ana@example.org", "secret", true, tracker());

        assertEquals(1, events.size());
        // A null response marks a failure with no answer at all, as opposed to a refusal that
        // carries the server's body.
        assertNull(((LoginFailedEvent) events.get(0)).response);
        assertFalse(UserSession.isSessionActive());
    }
}

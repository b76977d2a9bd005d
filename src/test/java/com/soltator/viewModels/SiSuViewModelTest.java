/*
 * Robolectric tests drive SiSuViewModel against a MockWebServer that JobTestApp's backend rule
 * puts behind the app's network calls, then poll the view model's LiveData until the asynchronous
 * result arrives. Each test gets a fresh view model from viewModel(), which takes it from the Hilt
 * view model map the app's own factory builds, so it runs with the app's real dependencies.
 * Responses come either from a Dispatcher that picks by request path or from an enqueued list used
 * in order. After each test, signOut clears the static UserSession so a session made in one test
 * cannot change the next test's assertions.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import app.network3.UserSession;
import app.util2.SiSuStep;
import com.soltator.AppComponent;
import com.soltator.JobTestApp;
import com.soltator.ViewModelFactoryImpl;
import com.soltator.views.designcomponents.ErrorMessageType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import dagger.hilt.internal.GeneratedComponentManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Signing up or in on the new screens: the entered address is checked and leads to sign-in (known) or to
// choosing a password (new), a refused address stops there; a refused password counts the attempt and says why,
// an accepted one finishes the sign-in and brings the user's wines
@RunWith(RobolectricTestRunner.class)
@Config(application = JobTestApp.class)
public class SiSuViewModelTest {

    /**
     * JUnit makes a new test instance per test, so each test has its own server, which the rule
     * below hands to the app.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The backend rule is outermost, so it is set up before the work manager rule and torn down
     * after it.
     */
    @Rule public final TestRule rules = RuleChain.outerRule(JobTestApp.backend(server)).around(JobTestApp.workManager());
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the preferences file the sign-in test reads userId and the account flags from after
     * a successful sign-in.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("wine_list", Context.MODE_PRIVATE);

    @After
    public void signOut() {
        UserSession.clearSession();
    }

    /** The view model as the sign-in screens get it from the app's view model factory. */
    private SiSuViewModel viewModel() {
        // The application must be a Hilt-generated component manager for this cast to work, which
        // JobTestApp provides through the @Config above.
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) app).generatedComponent();
        // The builder gets an empty SavedStateHandle, and the provider is looked up by the view
        // model's fully qualified class name; if the class were renamed, get would return null and
        // provider.get() would throw a NullPointerException.
        Provider<?> provider = (Provider<?>) new ViewModelFactoryImpl(component, null).savedStateHandle(new SavedStateHandle())
                .build().getHiltViewModelMap().get("com.soltator.viewModels.SiSuViewModel");
        return (SiSuViewModel) provider.get();
    }

    /**
     * Polls up to 500 times with a 10 ms sleep each time, about 5 s in all. After each sleep it
     * idles the main looper so updates posted from the network thread reach the LiveData. If the
     * condition turns true on the third check, the wait is about 30 ms.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the time limit.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Only a non-null value counts, so a LiveData that was set to null still reads as not set.
     */
    private static boolean has(LiveData<?> value) {
        return value.getValue() != null;
    }

    @Test
    public void aCheckedAddressLeadsToSignInWhenKnownAndToAPasswordWhenNewWhileARefusedOneStops() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The checked address appears in the validation path, so any address containing
                // "bad" gets the error body and every other address is accepted.
                if (path.startsWith("/v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody(path.contains("bad") ? "{\"error\":\"No such mailbox\"}" : "{\"valid\":true}");
                } else if (path.equals("/v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"app\",\"refresh_token\":\"r\",\"expires\":3600}");
                } else if (path.equals("/v/9.0.0/users/_exists")) {
                    // The existence check reads the request body: an address containing "known@"
                    // gets 200 and any other address gets 404, which is what separates sign-in
                    // from password creation.
                    return new MockResponse().setResponseCode(request.getBody().readUtf8().contains("known@") ? 200 : 404);
                }
                // Any path not matched above gets a 500 response.
                return new MockResponse().setResponseCode(500);
            }
        });

        SiSuViewModel known = viewModel();
        known.validateEmail("known@example.org");
        await(() -> has(known.getLoginState()));
        assertEquals(SiSuStep.SIGN_IN, known.getLoginState().getValue());
        assertEquals("known@example.org", known.getValidatedUserEmail());
        // The app token from the oauth call does not count as an active user session.
        assertFalse(UserSession.isSessionActive());

        SiSuViewModel fresh = viewModel();
        fresh.validateEmail("new@example.org");
        await(() -> has(fresh.getLoginState()));
        // The 404 from the existence check sends a new address to password creation.
        assertEquals(SiSuStep.CREATE_PASSWORD, fresh.getLoginState().getValue());

        // Requests are counted before the refused address, so the check below shows that the
        // refusal sent only the validation request and no token or existence call.
        int requests = server.getRequestCount();
        SiSuViewModel refused = viewModel();
        refused.validateEmail("bad@example.org");
        await(() -> has(refused.getEmailError()));
        assertEquals(ErrorMessageType.BLOCKER, refused.getEmailError().getValue().getErrorMessageType());
        assertEquals("No such mailbox", refused.getEmailError().getValue().getErrorString());
        assertNull(refused.getValidatedUserEmailOrNull());
        // The extra sleep and idle give any late request or state change time to arrive before the
        // test asserts that nothing followed.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(refused.getLoginState().getValue());
        assertEquals(requests + 1, server.getRequestCount());
    }

    @Test
    public void anAddressWhoseExistenceCheckLosesTheConnectionOffersTheFallbackAndDropsTheAppToken() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v/9.0.0/email/_validate")) {
                    return new MockResponse().setBody("{\"valid\":true}");
                } else if (path.equals("/v/9.0.0/oauth/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"app\",\"refresh_token\":\"r\",\"expires\":3600}");
                }
                // Every request other than validation and token, which here means the existence
                // check, has its connection cut right after the request is read.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
            }
        });
        // the failure is reported to Crashlytics, as the app sets it up
        JobTestApp.firebase(app);
        SiSuViewModel viewModel = viewModel();

        viewModel.validateEmail("ana@example.org");
        await(() -> has(viewModel.getShowAge()));

        // When the existence check fails, showAge is set to true, and no user session is left
        // active.
        assertEquals(Boolean.TRUE, viewModel.getShowAge().getValue());
        assertFalse(UserSession.isSessionActive());
    }

    @Test
    public void anEditedAddressGoesOnWhenItsCheckCannotReachTheServer() throws Exception {
        // With the server shut down, any request the view model makes fails to connect.
        server.shutdown();
        SiSuViewModel viewModel = viewModel();

        // validateEmailAddress is the entry point for an edited address, separate from
        // validateEmail.
        viewModel.validateEmailAddress("ana@example.org");
        await(() -> has(viewModel.getShowLoading()));
        assertEquals(Boolean.TRUE, viewModel.getShowLoading().getValue());
    }

    @Test
    public void aRefusedPasswordCountsEachAttemptAndSaysWhy() throws Exception {
        // Enqueued responses are used in order: the first sign-in gets invalid_credentials and the
        // second gets non_existing_user.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error\":{\"code\":\"invalid_credentials\",\"message\":\"Wrong password\"}}"));
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error\":{\"code\":\"non_existing_user\",\"message\":\"-\"}}"));
        SiSuViewModel viewModel = viewModel();

        viewModel.startEmailSignIn("ana@example.org", "secret");
        await(() -> has(viewModel.getInvalidCredentialsError()));
        assertEquals("Wrong password", viewModel.getInvalidCredentialsError().getValue());
        // Each refused attempt adds one to the count, whatever the error code, as the count of 2
        // below confirms.
        assertEquals(Integer.valueOf(1), viewModel.getAttemptCount().getValue());

        viewModel.startEmailSignIn("ann@example.org", "secret");
        await(() -> has(viewModel.getNonExistingUser()));
        assertEquals(Integer.valueOf(2), viewModel.getAttemptCount().getValue());
        // A refused password never sets signInSuccess, unlike the refused social sign-in below,
        // which sets it to FALSE.
        assertNull(viewModel.getSignInSuccess().getValue());
        assertFalse(UserSession.isSessionActive());
    }

    @Test
    public void aRefusedSocialSignInTellsTheScreenItFailed() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error\":\"invalid_grant\"}"));
        SiSuViewModel viewModel = viewModel();

        // A 401 invalid_grant for a social sign-in sets signInSuccess to FALSE instead of leaving
        // it null.
        viewModel.startSocialSignIn("g-1", "token", "ana@example.org", SiSuMethod.GOOGLE);
        await(() -> has(viewModel.getSignInSuccess()));

        assertEquals(Boolean.FALSE, viewModel.getSignInSuccess().getValue());
        assertFalse(UserSession.isSessionActive());
    }

    @Test
    public void anAcceptedPasswordSignsInMarksTheProfileAsFilledInAndFetchesTheUsersWines() throws Exception {
        // The dispatcher runs on the server's thread while the test thread reads the list, so it
        // needs a thread-safe list.
        List<String> sent = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                // Matching is on the full path, query included; the user profile call is under
                // version 9.0.1 while the others are under 9.0.0.
                switch (request.getPath()) {
                    case "/v/9.0.0/oauth/token":
                        return new MockResponse().setBody("{\"access_token\":\"abc\",\"refresh_token\":\"def\",\"expires\":3600}");
                    case "/v/9.0.1/users/me?include_ranking=true":
                        return new MockResponse().setBody("{\"id\":7,\"alias\":\"Ana\",\"email\":\"ana@example.org\"}");
                    case "/v/9.0.0/users/7/roles":
                        return new MockResponse().setBody("[]");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // The flag is set first so the assertion below shows that a successful sign-in removes it.
        prefs.edit().putBoolean("account_deleted", true).commit();
        SiSuViewModel viewModel = viewModel();

        viewModel.startEmailSignIn("ana@example.org", "secret");
        await(() -> has(viewModel.getSignInSuccess()));

        assertEquals(Boolean.TRUE, viewModel.getSignInSuccess().getValue());
        assertTrue(UserSession.isSessionActive());
        // The stored id 7 comes from the users/me response body.
        assertEquals(7L, prefs.getLong("userId", 0));
        assertTrue(prefs.getBoolean("profile_modified", false));
        assertFalse(prefs.contains("account_deleted"));
        // A successful sign-in resets the attempt count to 0.
        assertEquals(Integer.valueOf(0), viewModel.getAttemptCount().getValue());
        // the user's wines are downloaded, as after the other sign-ins
        JobTestApp.runQueued(app, "queue_user_vintage");
        // The vintages request gets the default 404, but the test only checks that it was sent.
        assertTrue(sent.stream().anyMatch(path -> path.startsWith("/v/9.0.0/user_vintages")));
    }

    @Test
    public void withTheConnectionDroppedTheNewsletterBoxIsHidden() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request loses its connection before any response is sent.
                return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
            }
        });
        SiSuViewModel viewModel = viewModel();

        viewModel.getSubscription("us");
        await(() -> has(viewModel.getShowNewsletter()));

        // A failed subscription lookup hides the newsletter box by setting the value to FALSE, not
        // by leaving it null.
        assertEquals(Boolean.FALSE, viewModel.getShowNewsletter().getValue());
    }
}

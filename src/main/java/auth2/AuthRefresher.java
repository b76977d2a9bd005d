package auth2;

import app.analytics.AnalyticsTracker;
import app.events.OptionalText;
import app.events.FacebookLoginFailedEvent;
import app.events.GoogleLoginFailedEvent;
import app.events.TextHolder;
import app.network3.UserSession;
import app.social.UserUtils;
import app.util2.SocialConnector;

import app.util2.DeferredTask;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import di.ServiceLocator;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import net.ellazo.AnalyticsComponent;
import net.ellazo.EventTracker;

/**
 * Social network login flows.
 */
public final class AuthRefresher extends AccountHelper {
    public static final int NONE = 0;
    public static int state = NONE;

    /**
     * Starts a new thread and returns before any network call. The result arrives only as an
     * EventBus event: FacebookLoginFailedEvent on failure, or OptionalText on success.
     */
    public static void loginWithFacebook(final String id, final String token) {
        final EventTracker callback = ServiceLocator.resolve(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    List<String> scopes = UserSession.scopes;
                    Response<OAuth> socialJsonResponse = UserSession.loginWithSocialNetwork(SocialNetwork.facebook, id, token);

                    if (!socialJsonResponse.isSuccessful()) {
                        EventBus.getDefault().post(new FacebookLoginFailedEvent(socialJsonResponse));
                        return;
                    }

                    // The profile is fetched only after the social login succeeded. A failed
                    // response is posted unchanged, so subscribers can read its error body.
                    Response<UserBackend> userInformationResponse = UserSession.getServiceClient().getInterface().getUser(null).execute();
                    if (!userInformationResponse.isSuccessful()) {
                        EventBus.getDefault().post(new FacebookLoginFailedEvent(userInformationResponse));
                        return;
                    }

                    UserBackend userInformation = userInformationResponse.body();
                    UserSession.saveUserProfile(userInformation);
                    app.util2.UserUtils.logRegistrationDates(userInformation);

                    // A failed roles request does not fail the login. Roles are saved only when
                    // this call succeeds.
                    Response userRolesResponse = UserSession.getServiceClient().getInterface().getUserRoles(CoreApplication.getUserId()).execute();
                    if (userRolesResponse.isSuccessful()) {
                        UserUtils.saveUserRoles((List) userRolesResponse.body());
                    }

                    // Analytics runs only after the profile is saved, so identifyUser gets the id
                    // of the user just loaded.
                    callback.sendSignInMethod(AnalyticsTracker.SignInMethod.FACEBOOK);
                    callback.trackSignInMethod(AnalyticsTracker.SignInMethod.FACEBOOK);
                    callback.identifyUser(userInformation.getId());
                    EventBus.getDefault().post(new OptionalText());
                } catch (IOException e) {
                    // Any I/O failure in the steps above posts FacebookLoginFailedEvent with a null payload, so
                    // subscribers must accept null.
                    EventBus.getDefault().post(new FacebookLoginFailedEvent(null));
                }
            }
        }.start();
    }

    /**
     * The password login runs on its own thread. connectGoogle then runs at once on the calling
     * thread with the same credentials, without waiting for that login.
     */
    public static void loginWithPassword(final String username, final String password) {
        new Thread(new DeferredTask(username, password, false, ServiceLocator.resolve(CoreApplication.instance, AnalyticsComponent.class).getEventTracker())).start();
        new SocialConnector().connectGoogle(username, password, null);
    }

    /**
     * The Google login without a refreshed token. Like {@link #loginWithFacebook(String, String)}
     * it starts a new thread and returns at once (the sign-in screens call it from their UI
     * callbacks); as that one posts an OptionalText with no text, success here posts a TextHolder
     * with no text.
     */
    public static void loginWithGoogle(final String id, final String token) {
        new Thread() {
            @Override
            public void run() {
                loginWithGoogle(id, token, null);
            }
        }.start();
    }

    /**
     * Runs on the calling thread, unlike {@link #loginWithFacebook(String, String)}.
     */
    public static void loginWithGoogle(final String id, final String token, final String googleToken) {
        // This blocks on several network calls. Failures post GoogleLoginFailedEvent, with a null payload
        // on I/O errors. Success posts TextHolder carrying googleToken.
        final EventTracker callback = ServiceLocator.resolve(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
        try {
            List<String> scopes = UserSession.scopes;
            Response<OAuth> socialJsonResponse = UserSession.loginWithSocialNetwork(SocialNetwork.google, id, token);

            if (!socialJsonResponse.isSuccessful()) {
                EventBus.getDefault().post(new GoogleLoginFailedEvent(socialJsonResponse));
                return;
            }

            Response<UserBackend> userInformationResponse = UserSession.getServiceClient().getInterface().getUser(null).execute();
            if (!userInformationResponse.isSuccessful()) {
                EventBus.getDefault().post(new GoogleLoginFailedEvent(userInformationResponse));
                return;
            }

            UserBackend userInformation = userInformationResponse.body();
            UserSession.saveUserProfile(userInformation);
            app.util2.UserUtils.logRegistrationDates(userInformation);

            Response userRolesResponse = UserSession.getServiceClient().getInterface().getUserRoles(CoreApplication.getUserId()).execute();
            if (userRolesResponse.isSuccessful()) {
                UserUtils.saveUserRoles((List) userRolesResponse.body());
            }

            callback.sendSignInMethod(AnalyticsTracker.SignInMethod.GOOGLE);
            callback.trackSignInMethod(AnalyticsTracker.SignInMethod.GOOGLE);
            callback.identifyUser(userInformation.getId());
            // The success event is posted before updateUserAnalysis runs. A runtime exception from
            // that update is not caught here, unlike in loginAndLoadProfile.
            EventBus.getDefault().post(new TextHolder(googleToken));
            new AnalysisInitializer().updateUserAnalysis(CoreApplication.instance);
        } catch (IOException e) {
            EventBus.getDefault().post(new GoogleLoginFailedEvent(null));
        }
    }
}

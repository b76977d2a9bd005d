/*
 * Repeats the Facebook sign-in on its own thread after refreshing the OAuth token from
 * UserSession.currentOAuth. After a successful refresh it calls the social login, loads and saves
 * the profile and roles, reports FACEBOOK to the EventTracker and posts OptionalText with the
 * refreshed access token. Failures post FacebookLoginFailedEvent carrying the failing response, or
 * null on I/O errors.
 */
package auth2;

import app.analytics.AnalyticsTracker;
import app.events.OptionalText;
import app.events.FacebookLoginFailedEvent;
import app.network3.UserSession;
import app.social.UserUtils;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import net.ellazo.EventTracker;

/**
 * Refreshes the access token, then logs in again with Facebook and loads the user profile.
 */
public final class RefreshFacebookLoginThread extends Thread {
    public final String socialId;
    public final String socialToken;
    public final EventTracker callback;

    /**
     * The id and token are passed unchanged to loginWithSocialNetwork with SocialNetwork.facebook.
     */
    public RefreshFacebookLoginThread(String id, String token, EventTracker callback) {
        super();
        this.socialId = id;
        this.socialToken = token;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The constructor calls super() with no Runnable target, so Thread.run() does nothing
        // here.
        super.run();
        // Requires UserSession.currentOAuth to be set; a rejected refresh stops before any
        // Facebook call.
        try {
            // Get a new access token
            Response<OAuth> oAuthApiResponse = UserSession.refreshToken(UserSession.currentOAuth.getRefreshToken());
            if (!oAuthApiResponse.isSuccessful()) {
                EventBus.getDefault().post(new FacebookLoginFailedEvent(oAuthApiResponse));
                return;
            }

            // Only the access token is kept; unlike the email thread, the refresh token is not
            // passed on.
            String accessToken = oAuthApiResponse.body().getAccessToken();

            Response<OAuth> socialJsonResponse = UserSession.loginWithSocialNetwork(SocialNetwork.facebook, socialId, socialToken);

            Response<UserBackend> userInformationResponse = UserSession.getServiceClient().getInterface().getUser(null).execute();
            if (!userInformationResponse.isSuccessful()) {
                EventBus.getDefault().post(new FacebookLoginFailedEvent(userInformationResponse));
                return;
            }

            UserBackend userInformation = userInformationResponse.body();
            UserSession.saveUserProfile(userInformation);
            app.util2.UserUtils.logRegistrationDates(userInformation);

            Response userRolesResponse = UserSession.getServiceClient().getInterface().getUserRoles(CoreApplication.getUserId()).execute();
            if (userRolesResponse.isSuccessful()) {
                UserUtils.saveUserRoles((List) userRolesResponse.body());
            }

            callback.sendSignInMethod(AnalyticsTracker.SignInMethod.FACEBOOK);
            callback.trackSignInMethod(AnalyticsTracker.SignInMethod.FACEBOOK);
            callback.identifyUser(userInformation.getId());
            // Posted before the analysis update, which still runs afterwards on this thread.
            EventBus.getDefault().post(new OptionalText(accessToken));
            new AnalysisInitializer().updateUserAnalysis(CoreApplication.instance);
        } catch (IOException e) {
            // I/O errors from any step post FacebookLoginFailedEvent with a null payload.
            EventBus.getDefault().post(new FacebookLoginFailedEvent(null));
        }
    }
}

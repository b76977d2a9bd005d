/*
 * Runs a re-login with a stored email and password on its own thread. It first refreshes the OAuth
 * token from UserSession.currentOAuth, then logs in with the password, loads and saves the profile
 * and roles, reports EMAIL to the EventTracker and posts OptionalTextHolder with the refreshed
 * tokens. Each failure path ends in a LoginFailedEvent rather than an exception, so callers start
 * the thread and listen on EventBus.
 */
package auth2;

import app.analytics.AnalyticsTracker;
import app.events.OptionalTextHolder;
import app.events.LoginFailedEvent;
import app.network3.UserSession;
import app.social.UserUtils;

import com.soltator.CoreApplication;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.startup.AnalysisInitializer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import net.ellazo.EventTracker;

/**
 * Refreshes the access token, then logs in again with email and password and loads the user profile.
 */
public final class RefreshEmailLoginThread extends Thread {
    /**
     * Set once in the constructor; Thread.start() guarantees that run() on the new thread sees
     * these values.
     */
    public final String email;
    public final String password;
    public final EventTracker callback;

    public RefreshEmailLoginThread(String email, String password, EventTracker callback) {
        super();
        this.email = email;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The refresh reads currentOAuth's refresh token, so a current OAuth must be set before
        // start(); a rejected refresh stops before any password login.
        try {
            // Get a new access token
            Response<OAuth> oAuthApiResponse = UserSession.refreshToken(UserSession.currentOAuth.getRefreshToken());
            if (!oAuthApiResponse.isSuccessful()) {
                EventBus.getDefault().post(new LoginFailedEvent(oAuthApiResponse));
                return;
            }

            // These tokens come from the refresh response, not from the password login below, and
            // they are the ones handed to subscribers in OptionalTextHolder.
            String accessToken = oAuthApiResponse.body().getAccessToken();
            String refreshToken = oAuthApiResponse.body().getRefreshToken();
            Response<OAuth> emailJsonResponse = UserSession.loginWithPassword(email, password);

            if (emailJsonResponse.isSuccessful()) {
                Response<UserBackend> userInformationResponse = UserSession.getServiceClient().getInterface().getUser(null).execute();
                if (!userInformationResponse.isSuccessful()) {
                    EventBus.getDefault().post(new LoginFailedEvent(userInformationResponse));
                    return;
                }

                UserBackend userInformation = userInformationResponse.body();
                UserSession.saveUserProfile(userInformation);
                app.util2.UserUtils.logRegistrationDates(userInformation);

                // A failed roles request does not fail the login; saveUserRoles is simply skipped.
                Response userRolesResponse = UserSession.getServiceClient().getInterface().getUserRoles(CoreApplication.getUserId()).execute();
                if (userRolesResponse.isSuccessful()) {
                    UserUtils.saveUserRoles((List) userRolesResponse.body());
                }

                callback.sendSignInMethod(AnalyticsTracker.SignInMethod.EMAIL);
                callback.trackSignInMethod(AnalyticsTracker.SignInMethod.EMAIL);
                callback.identifyUser(userInformation.getId());

                // Success is posted before the analysis update, so subscribers may react while
                // updateUserAnalysis is still running on this thread.
                EventBus.getDefault().post(new OptionalTextHolder(accessToken, refreshToken));
                new AnalysisInitializer().updateUserAnalysis(CoreApplication.instance);
            } else {
                EventBus.getDefault().post(new LoginFailedEvent(emailJsonResponse));
            }

        } catch (IOException e) {
            // Any I/O error posts LoginFailedEvent with a null payload, so subscribers must handle
            // null.
            EventBus.getDefault().post(new LoginFailedEvent(null));
        }
    }
}

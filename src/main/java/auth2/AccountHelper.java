/*
 * Runs the email-and-password sign-in against the REST client held by UserSession and maps its
 * failures to user-facing messages. loginAndLoadProfile is the blocking core: it exchanges
 * credentials for a token, loads the profile and roles, updates preferences and analytics, and
 * reports the outcome only through EventBus events. loginInBackground and startBackgroundSync hand
 * work to a new thread and return at once. requestPasswordToken sends a bare password-grant
 * request and returns its Response.
 */
package auth2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import app.analytics.AnalyticsTracker;
import app.browse.ActionRunnable;
import app.events.OptionalTextHolder;
import app.events.LoginFailedEvent;
import app.events.ExistingAccountLoginFailedEvent;
import app.network3.UserSession;
import app.social.UserUtils;
import app.util2.DeferredTask;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.startup.AnalysisInitializer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ellazo.EventTracker;

import soltator.web.app.R;

public class AccountHelper {
    /**
     * Takes the simple name of AuthRefresher, the subclass, so warnings logged here appear under
     * that tag.
     */
    public static final String TAG = AuthRefresher.class.getSimpleName();

    /**
     * Blocks on execute() and returns the Response whatever its HTTP status, or null on
     * IOException, so callers must check for null first.
     */
    public static Response<OAuth> requestPasswordToken(String email, String password) {
        try {
            SoltatorGoRestInterface restInterface = UserSession.getServiceClient().getInterface();
            Gson gson = UserSession.getServiceClient().gson;
            Response<OAuth> emailJsonResponse = restInterface.requestOAuthTokenLogin(
                    "password", email, password,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET"
            ).execute();
            return emailJsonResponse;
        } catch (IOException e) {
            return null;
        }
    }

    public static void startBackgroundSync(Context context) {
        ActionRunnable actionRunnable = new ActionRunnable(context, 1);
        new Thread(actionRunnable).start();
    }

    /**
     * Retrieve a login message based on the error code.
     *
     * @param error passed-in error response
     * @return string resource id
     */
    public static int getLoginErrorMessage(ErrorResponse error) {
        // A null error, error body or code gives the generic oops_error. Otherwise the code picks
        // the text: "invalid_credentials" gives the_password_is_not_correct, and any code other
        // than the two named falls to email_or_password_was_incorrect.
        int message;

        // Get the resource id for the login error
        if (error != null && error.getError() != null && error.getError().getCode() != null) {
            if ("invalid_credentials".equals(error.getError().getCode())) {
                message = R.string.the_password_is_not_correct;
            } else if ("non_existing_user".equals(error.getError().getCode())) {
                message = R.string.email_does_not_exist;
            } else {
                message = R.string.email_or_password_was_incorrect;
            }
        } else {
            message = R.string.oops_error;
        }

        return message;
    }

    public static void loginInBackground(String username, String password, boolean autoCreateUser, EventTracker tracker) {
        // Each call gets a new executor; shutdown() right after execute() still runs the queued
        // task, then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        DeferredTask deferredTask = new DeferredTask(username, password, autoCreateUser, tracker);
        executor.execute(deferredTask);
        executor.shutdown();
    }

    /**
     * Blocks on several network calls, so call it off the main thread; the lint suppression covers
     * the synchronous commit() calls below.
     */
    @SuppressLint("ApplySharedPref")
    public static void loginAndLoadProfile(String username, String password, boolean autoCreateUser, EventTracker callback) {
        try {
            Response<OAuth> usernamePasswordResponse = UserSession.loginWithPassword(username, password);
            if (!usernamePasswordResponse.isSuccessful()) {
                EventBus.getDefault().post(new LoginFailedEvent(usernamePasswordResponse));
                // The failure event is posted first. With autoCreateUser set, ExistingAccountLoginFailedEvent
                // follows, so subscribers see the failure before the create request.
                if (autoCreateUser) {
                    EventBus.getDefault().post(new ExistingAccountLoginFailedEvent(username));
                }
                return;
            }

            // A failed profile fetch posts this response, not the login one, as the
            // LoginFailedEvent payload.
            Response<UserBackend> userInformationResponse = UserSession.getServiceClient().getInterface().getUser(null).execute();
            if (!userInformationResponse.isSuccessful()) {
                EventBus.getDefault().post(new LoginFailedEvent(userInformationResponse));
                return;
            }

            UserBackend userInformation = userInformationResponse.body();
            UserSession.saveUserProfile(userInformation);
            app.util2.UserUtils.logRegistrationDates(userInformation);

            // A failed roles request is not an error: sign-in continues without calling
            // saveUserRoles.
            Response userRolesResponse = UserSession.getServiceClient().getInterface().getUserRoles(CoreApplication.getUserId()).execute();
            if (userRolesResponse.isSuccessful()) {
                UserUtils.saveUserRoles((List) userRolesResponse.body());
            }

            // Each flag change is committed synchronously, so both are on disk before subscribers
            // hear of success.
            CoreApplication.instance.getWineListPreferences()
                    .edit()
                    .putBoolean("profile_modified", true)
                    .commit();
            CoreApplication.instance.getWineListPreferences()
                    .edit()
                    .remove("account_deleted")
                    .commit();

            callback.sendSignInMethod(AnalyticsTracker.SignInMethod.EMAIL);
            callback.trackSignInMethod(AnalyticsTracker.SignInMethod.EMAIL);
            callback.identifyUser(userInformation.getId());
            EventBus.getDefault().post(new OptionalTextHolder());
            try {
                // Runs last, and any exception is only logged, so it cannot turn a finished login
                // into a failure event.
                new AnalysisInitializer().updateUserAnalysis(CoreApplication.instance);
            } catch (Exception e) {
                Log.w(TAG, "Exception", e);
            }
        } catch (IOException e) {
            // An I/O error from any network step posts LoginFailedEvent with a null payload.
            EventBus.getDefault().post(new LoginFailedEvent(null));
        }
    }
}

/*
 * Runs Facebook login for an activity and reports the outcome back. registerCallback must be
 * called first. It creates the callback manager, reads the current token, and registers a listener
 * that stores the new token and requests the user's profile after a successful login. login and
 * refreshAndLogin either use the stored token or start a read-permission login through
 * LoginManager. Cancelled and failed logins end in notifyResult, which prefers the activity's own
 * handler and otherwise uses the listener field.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.soltator.activities.BaseFragmentActivity;

import app.callbacks.ActionHandler;

import java.util.Arrays;
import java.util.Set;

import org.json.JSONObject;

import app.contracts.FacebookLoginListener;
import analytics.Analytics;
import soltator.web.app.R;

public final class FacebookLoginHelper {
    /**
     * Set by registerCallback and after each successful login. Read by login, refreshAndLogin, the
     * profile request and the success report.
     */
    public AccessToken accessToken;
    public FacebookLoginListener callbackListener;
    public CallbackManager callbackManager;
    public static final int defaultFlag = 0;
    public boolean reauthorize;
    /**
     * The activity the helper was last pointed at before a login.
     */
    public Activity activity;

    public final void requestUserProfile(Activity activity) {
        // The response goes to an ActionHandler built with code 6, this helper and the activity.
        GraphRequest newMeRequest = GraphRequest.newMeRequest(this.accessToken, new ActionHandler(6, this, activity));
        Bundle bundle = new Bundle();
        bundle.putString("fields", "email, id, name, link, first_name, last_name, locale");
        newMeRequest.setParameters(bundle);
        newMeRequest.executeAsync();
    }

    public final void login(Activity activity, boolean z) {
        boolean z2;
        this.reauthorize = z;
        AccessToken token = this.accessToken;
        if (token != null) {
            Set permissions = token.getPermissions();
            if (permissions == null || !permissions.containsAll(Arrays.asList(UserUtils.FACEBOOK_PERMISSIONS))) {
                z2 = true;
            } else {
                z2 = false;
            }
        } else {
            z2 = false;
        }
        if (z2) {
            requestUserProfile(activity);
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(UserUtils.FACEBOOK_PERMISSIONS));
        }
    }

    public final void refreshAndLogin(Activity activity, boolean z) {
        this.reauthorize = z;
        // With a stored token, the current token is refreshed first and
        // FacebookTokenRefreshCallback continues with this helper and activity. Without a token, a
        // fresh read-permission login starts.
        if (this.accessToken != null) {
            AccessToken.refreshCurrentAccessTokenAsync(new FacebookTokenRefreshCallback(this, activity));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(UserUtils.FACEBOOK_PERMISSIONS));
        }
    }

    public final void registerCallback(final AppCompatActivity appCompatActivity) {
        // A new manager replaces any earlier one, so the activity must forward its activity
        // results to this latest instance.
        this.callbackManager = CallbackManager.Factory.create();
        try {
            this.accessToken = AccessToken.getCurrentAccessToken();
            LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public final void onSuccess(LoginResult result) {
                    // The token is read again from the SDK rather than from the result, and then
                    // the profile is requested for the same activity.
                    FacebookLoginHelper.this.accessToken = AccessToken.getCurrentAccessToken();
                    FacebookLoginHelper.this.requestUserProfile(appCompatActivity);
                }

                @Override
                public final void onCancel() {
                    // A cancelled login is reported as a failure with no profile data.
                    FacebookLoginHelper.this.notifyResult(appCompatActivity, null, false);
                }

                @Override
                public final void onError(FacebookException facebookException) {
                    Context context = appCompatActivity;
                    Toast.makeText(context, context.getString(R.string.facebook_login_error), 0).show();
                    // The message is wrapped in a Throwable so analytics can record it. A null
                    // message becomes the text null.
                    Analytics.getInstance().recordException(new Throwable("FacebookException: ".concat(String.valueOf(facebookException.getMessage()))));
                    FacebookLoginHelper.this.notifyResult(appCompatActivity, null, false);
                }
            });
        } catch (Exception e) {
            Log.e("q0", "Exception", e);
            Analytics.getInstance().recordException(e);
        }
    }

    public final void notifyResult(Activity activity, JSONObject jSONObject, boolean z) {
        // A BaseFragmentActivity receives the profile JSON and the success flag. Otherwise
        // callbackListener gets only the token on success, and no one is told when it is null.
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).onFacebookLoginResult(jSONObject, z);
        } else if (this.callbackListener != null) {
            if (z) {
                this.callbackListener.onFacebookLoginSuccess(this.accessToken);
            } else {
                this.callbackListener.onFacebookLoginFailed();
            }
        }
    }
}

/*
 * AsyncTask that completes a magic-link sign-in. The background step saves the profile, fetches
 * and stores user roles and records sign-in analytics, returning TRUE or FALSE, and onPostExecute
 * turns that into the next screen. Users with an account sync their vintages and then either
 * restart to a create-password splash or are asked about changing the password, users without one
 * go to the splash, and a failure shows an error dialog.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import com.soltator.CoreApplication;
import com.soltator.workers.DownloadUserWineDataWorker;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.dialogs.DialogActionListener;
import retrofit2.Response;
import app.util4.FeatureFlags;
import app.network3.UserSession;
import app.util2.UserUtils;

import soltator.web.app.R;
import profile.ProfileActivityState;

public final class SaveProfileTask extends AsyncTask {
    public static final int SUCCESS_CODE = 0;
    public final ProfileActivityState activity;
    public final boolean passwordReset;

    public SaveProfileTask(ProfileActivityState activity, boolean passwordReset) {
        super();
        this.activity = activity;
        this.passwordReset = passwordReset;
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    public final Object doInBackground(Object[] voids) {
        if (passwordReset) {
            // When passwordReset is set, the OAuth token is stored first, ahead of the API calls
            // below.
            UserSession.storeOAuth(activity.authToken);
        }

        try {
            UserSession.saveUserProfile(activity.user);
            UserUtils.logRegistrationDates(activity.user);
            // The roles call runs synchronously with execute, which works on this background
            // thread; a non-successful response skips saving roles but still returns TRUE.
            Response response = activity.api.getUserRoles(CoreApplication.getUserId()).execute();
            if (response.isSuccessful()) {
                app.social.UserUtils.saveUserRoles((List) response.body());
            }
            // commit writes synchronously, which is why ApplySharedPref is suppressed; the
            // blocking write happens off the main thread.
            activity.preferences.edit().putBoolean("profile_modified", true).commit();
            activity.analytics.trackSignIn(AnalyticsTracker.SignInMethod.MAGIC_LINK);
            activity.analytics.setSignInMethod(AnalyticsTracker.SignInMethod.MAGIC_LINK);
            activity.analytics.identifyUser(CoreApplication.getUserId());
            return Boolean.TRUE;
        } catch (Exception e) {
            // The error dialog is shown from onPostExecute, which runs on the main thread.
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean saved = (Boolean) result;

        if (saved.booleanValue()) {
            ProfileActivityState activity = this.activity;
            // profile_modified is written again here through FeatureFlags, alongside clearing
            // fresh_intallation.
            FeatureFlags.putBooleanPref(activity.preferences, "profile_modified", true);
            FeatureFlags.putBooleanPref(activity.preferences, "fresh_intallation", false);

            if (activity.hasAccount) {
                DownloadUserWineDataWorker.enqueueUserVintageSync();
                String sisuFlag = activity.remoteConfig.getString("new_app_sisu");
                // Either of the two new_app_sisu values restarts to the splash with the
                // sisu_create_password URI and finishes; any other value shows the welcome-back
                // dialog titled with the user's first name.
                if ("no_unverified_users".equals(sisuFlag) || "with_unverified_users".equals(sisuFlag)) {
                    UserUtils.restartToSplash(activity, Uri.parse("sisu_create_password"), true);
                    activity.supportFinishAfterTransition();
                } else {
                    activity.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "Welcome back");
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    String title = activity.getString(R.string.magic_link_change_password_title, activity.user.first_name);
                    dialog.setTitle(title);
                    dialog.setMessage(R.string.magic_link_change_password_message);
                    dialog.setPositiveButton(R.string.yes, new DialogActionListener(activity, 3));
                    dialog.setNegativeButton(R.string.magic_link_change_password_negative, new com.facebook.login.DialogClickDispatcher(activity, 1));
                    dialog.show();
                }
            } else {
                UserUtils.openSplash(activity);
                activity.supportFinishAfterTransition();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.oops_error);
            builder.setMessage(R.string.something_went_wrong_please_try_again_later);
            builder.setPositiveButton(android.R.string.ok, new DialogCloseListener(1));
            // The dismiss listener gets this task and mode 0, so it runs however the error dialog
            // is closed, not only when OK is pressed.
            DialogDismissListener2 dismissListener = new DialogDismissListener2(this, 0);
            builder.setOnDismissListener(dismissListener);
            builder.show();
        }
    }
}

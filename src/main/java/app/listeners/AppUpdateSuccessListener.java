/*
 * Handles the success result of an app update query, and the code given at construction picks one
 * of two checks. Code 0 reads the install status and, at status 11, asks the activity to show a
 * restart prompt. Any other code may start a flexible update flow through the activity's update
 * manager, passing that same code as the request code so the activity gets the result under it.
 */
package app.listeners;

import android.content.IntentSender;

import app.analytics.AnalyticsTracker;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.soltator.activities.MainTabActivity;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final int updateCode;
    public final MainTabActivity activity;

    public AppUpdateSuccessListener(MainTabActivity activity, int updateCode) {
        this.updateCode = updateCode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // Code 0 is handled only here, so the request code passed to startUpdateFlowForResult
        // below is never 0.
        if (updateCode == 0) {
            MainTabActivity a = activity;
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) data;
            if (appUpdateInfo.installStatus() == 11) {
                a.showRestartPrompt();
            }
        } else {
            MainTabActivity a = activity;
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) data;
            // Availability 2 with flexible allowed starts the flow; the banner is tracked before
            // the flow starts, so it is logged even if startUpdateFlowForResult throws.
            if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    a.analytics.track(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "Update Android app");
                    a.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, a, updateCode);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

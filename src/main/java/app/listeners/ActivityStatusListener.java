/*
 * Passes Play Core in-app update install states to the main tab activity, which is asked to show
 * its restart prompt for one status value. The activity is fixed at construction and read again on
 * each update.
 */
package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.soltator.activities.MainTabActivity;

public final class ActivityStatusListener implements InstallStateUpdatedListener {

    public final MainTabActivity activityHolder;

    public ActivityStatusListener(MainTabActivity activity) {
        this.activityHolder = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        MainTabActivity activity = this.activityHolder;
        // Status 2 returns early and status 11 calls showRestartPrompt. Every other status falls
        // through and is ignored.
        if (state.installStatus() == 2) {
            return;
        }
        if (state.installStatus() == 11) {
            activity.showRestartPrompt();
        }
    }

}

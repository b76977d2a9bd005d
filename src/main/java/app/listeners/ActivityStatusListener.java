package app.listeners;

import app.install.InstallState;
import app.updates.InstallStateListener;
import com.soltator.activities.MainTabActivity;

/**
 * Reacts to install status updates for an in-app update.
 */
public final class ActivityStatusListener implements InstallStateListener {

    public final MainTabActivity activityHolder;

    public ActivityStatusListener(MainTabActivity activity) {
        this.activityHolder = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        MainTabActivity activity = this.activityHolder;
        // Status 2 is ignored. Status 11 prompts for a restart. Every other status is ignored.
        if (state.getStatus() == 2) {
            return;
        }
        if (state.getStatus() == 11) {
            activity.showRestartPrompt();
        }
    }

}

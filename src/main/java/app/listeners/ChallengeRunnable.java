/*
 * Runnable that posts follow-up UI work to the vintage details activity: challenge handling for
 * scan-sourced vintages when the user has several roles, and otherwise an optional scroll.
 */
package app.listeners;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;

import adventure2.AdventureManager;
import app.util2.AnalyticsSource;

public final class ChallengeRunnable implements Runnable {
    public final VintageDetailsBaseActivity activity;
    public final Challenge.Action action;
    public final int delayMs;

    public ChallengeRunnable(VintageDetailsBaseActivity activity, Challenge.Action action) {
        this.activity = activity;
        this.action = action;
        this.delayMs = 1500;
    }

    @Override
    public final void run() {
        // All three conditions must hold for triggerChallenges to run; its result and the fixed
        // 1500 ms delay go to a DeferredActionRunnable on the UI thread.
        if ((AdventureManager.hasMultipleRoles()) && ((this.activity.userVintage) != null) && (AnalyticsSource.SCAN.equals(this.activity.source))) {
            this.activity.runOnUiThread(new DeferredActionRunnable(this.activity, AdventureManager.getInstance().triggerChallenges(this.activity.userVintage, this.action), this.delayMs));
        } else {
            if (this.activity.shouldScroll()) {
                this.activity.runOnUiThread(new ScrollRunnable(this.activity, this.delayMs, 0));
            }
        }
    }
}

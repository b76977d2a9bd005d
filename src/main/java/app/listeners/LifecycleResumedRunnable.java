/*
 * Deferred step that calls FlurpHelper.launchFlurp with the activity's root container, adventures
 * and flurp type list, passing the forced flag through unchanged.
 */
package app.listeners;

import androidx.lifecycle.Lifecycle;
import app.listeners.VintageDetailsBaseActivity;
import adventure2.FlurpHelper;

public final class LifecycleResumedRunnable implements Runnable {
    public final VintageDetailsBaseActivity activity;
    public final boolean forced;

    public LifecycleResumedRunnable(VintageDetailsBaseActivity activity, boolean forced) {
        this.activity = activity;
        this.forced = forced;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The state is checked when the step runs, not when it is posted, so a post that arrives
        // after the screen has left the resumed state does nothing.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            FlurpHelper.launchFlurp(activity, activity.rootContainer, activity.adventures, forced, activity.flurpTypeList);
        }
    }
}

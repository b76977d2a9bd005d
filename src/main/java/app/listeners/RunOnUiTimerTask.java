/*
 * Timer task that hands the given Runnable to the top lists details activity's UI thread.
 * java.util.Timer runs its tasks on its own background thread, and views must be changed on the
 * main thread.
 */
package app.listeners;

import com.soltator.activities.TopListsDetailsActivity;

import java.util.TimerTask;

public final class RunOnUiTimerTask extends TimerTask {
    public final TopListsDetailsActivity activity;
    public final Runnable callback;

    public RunOnUiTimerTask(TopListsDetailsActivity activity, androidx.appcompat.widget.z0_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        activity.runOnUiThread(callback);
    }
}

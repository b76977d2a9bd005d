/*
 * Completes a report screen: sets result code -1, which is Activity.RESULT_OK, with the given
 * intent, then finishes so that any shared-element exit transition can play.
 */
package app.listeners;

import android.content.Intent;

import com.soltator.activities.ReportInfoActivity;

public final class ReportResultRunnable implements Runnable
{
    public final ReportInfoActivity activity;
    public final Intent intent;

    public ReportResultRunnable(ReportInfoActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run()
    {
        activity.setResult(-1, intent);
        activity.supportFinishAfterTransition();
    }
}

/*
 * On a dialog click, dismisses the dialog and starts a new thread running an ActionRunnable of
 * kind 0 built from the activity, the retry flag and the label.
 */
package app.listeners;

import android.content.DialogInterface;

import com.soltator.activities.SplashActivity;

public final class SplashRetryClickListener implements DialogInterface.OnClickListener
{
    public final SplashActivity activity;
    public final boolean isRetry;
    public final String label;

    public SplashRetryClickListener(SplashActivity activity, boolean isRetry, String label)
    {
        this.activity = activity;
        this.isRetry = isRetry;
        this.label = label;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        SplashActivity activity = this.activity;
        boolean retry = isRetry;
        String label = this.label;
        int flag = SplashActivity.DEFAULT_FLAGS;
        // getClass only dereferences activity, so a null activity throws before the dialog is
        // dismissed.
        activity.getClass();
        dialog.dismiss();
        new Thread(new ActionRunnable(activity, retry, label, 0)).start();
    }
}

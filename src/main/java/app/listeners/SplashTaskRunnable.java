package app.listeners;

import com.soltator.CoreApplication;
import com.soltator.activities.SplashActivity;

/**
 * Kind 0 sends the current user's properties to analytics once the user's wine data is downloaded. Any other kind calls proceed on the
 * activity.
 */
public final class SplashTaskRunnable implements Runnable
{
    public final int kind;
    public final SplashActivity activity;

    public SplashTaskRunnable(SplashActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                int flag = SplashActivity.DEFAULT_FLAGS;
                activity.analytics.onUserWineDataDownloaded(activity.preferences, activity.getBaseContext(), CoreApplication.getUserId());
                break;
            default:
                int flag1 = SplashActivity.DEFAULT_FLAGS;
                activity.proceed();
        }
    }
}

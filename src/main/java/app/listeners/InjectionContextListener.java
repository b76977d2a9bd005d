package app.listeners;

import android.content.Context;

public final class InjectionContextListener implements d.b_2
{
    public final BaseActivity2 activity;

    public InjectionContextListener(BaseActivity2 activity)
    {
        this.activity = activity;
    }

    /**
     * Injects as soon as the activity has a context.
     */
    @Override
    public final void a(Context context)
    {
        this.activity.inject();
    }
}

/*
 * Calls inject on its activity when the context-available event fires, which is how the activity's
 * constructor hooks injection into its creation.
 */
package app.listeners;

import android.content.Context;

public final class InjectionContextListener implements androidx.activity.contextaware.OnContextAvailableListener
{
    public final InjectableEngagementActivity activity;

    public InjectionContextListener(InjectableEngagementActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context)
    {
        this.activity.inject();
    }
}

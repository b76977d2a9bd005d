/*
 * Base activity that requests injection as soon as its context becomes available; the injected
 * flag turns later inject calls into no-ops, so onEngagementReady runs at most once per instance.
 */
package app.listeners;

import com.soltator.activities.EngagementBaseActivity;

public abstract class InjectableEngagementActivity extends EngagementCardActivity
{
    public boolean injected = false;

    public InjectableEngagementActivity()
    {
        this.addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final void inject()
    {
        if (!this.injected)
        {
            this.injected = true;
            ((EngagementCallback) this.generatedComponent()).onEngagementReady((EngagementBaseActivity) this);
        }
    }
}

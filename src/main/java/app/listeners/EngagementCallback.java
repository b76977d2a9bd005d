package app.listeners;

import com.soltator.activities.EngagementBaseActivity;

/**
 * InjectableEngagementActivity casts its component to this to inject an engagement activity once.
 */
public interface EngagementCallback {
    void onEngagementReady(EngagementBaseActivity activity);
}

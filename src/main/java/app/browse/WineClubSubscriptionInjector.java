/*
 * Injection entry point for the subscription management activity; the injecting base activity
 * calls it once, guarded by its injected flag.
 */
package app.browse;

import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;

public interface WineClubSubscriptionInjector

{
    void inject(WineClubSubscriptionManagementActivity activity);
}

/*
 * Base wine club subscription activity that injects itself through the generated component the
 * first time a context is available. The listener added in the constructor calls injectIfNeeded,
 * and the injected flag limits it to once.
 */
package app.browse;

import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

public abstract class WineClubSubscriptionInjectingActivity extends WineClubSubscriptionManagementActivity2 {

    public boolean injected = false;

    public WineClubSubscriptionInjectingActivity() {
        addOnContextAvailableListener(new WineClubSubscriptionInjectListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            WineClubSubscriptionInjector attachment = (WineClubSubscriptionInjector) generatedComponent();
            // The class extends WineClubSubscriptionManagementActivity2 but casts to
            // WineClubSubscriptionManagementActivity, so the runtime object must be an instance of
            // the latter.
            attachment.inject((WineClubSubscriptionManagementActivity) this);
        }
    }
}

/*
 * Passes the context-available event of a shipping destination screen on to that screen's one-time
 * injection step.
 */
package app.listeners;

import android.content.Context;

public final class ContextInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SelectShippingDestinationBaseActivity host;

    public ContextInjectListener(SelectShippingDestinationBaseActivity selectShippingDestinationBaseActivity) {
        this.host = selectShippingDestinationBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // injectIfNeeded keeps its own flag, so a second call does not inject again.
        this.host.injectIfNeeded();
    }
}

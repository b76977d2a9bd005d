package app.listeners;

import android.content.Context;

/**
 * Runs the host's one-time injection when a context becomes available.
 */
public final class ContextInjectListener implements d.b_2 {
    public final SelectShippingDestinationBaseActivity host;

    public ContextInjectListener(SelectShippingDestinationBaseActivity selectShippingDestinationBaseActivity) {
        this.host = selectShippingDestinationBaseActivity;
    }

    @Override
    public final void a(Context context) {
        this.host.injectIfNeeded();
    }
}

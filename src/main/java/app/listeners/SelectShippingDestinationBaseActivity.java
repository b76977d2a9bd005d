/*
 * Base screen that runs its dependency injection once, when the activity first receives a context.
 */
package app.listeners;

import com.soltator.activities.SelectShippingDestinationActivity;

public abstract class SelectShippingDestinationBaseActivity extends SelectShippingDestinationActivity2 {
    /**
     * Set before the injection call, so a repeated callback returns early.
     */
    public boolean injected6 = false;

    public SelectShippingDestinationBaseActivity() {
        // Registered in the constructor, so the listener is already in place when the framework
        // delivers the context.
        addOnContextAvailableListener(new ContextInjectListener(this));
    }

    // Injects the activity only once, when its context first becomes available
    @Override
    public final void injectIfNeeded() {
        if (!this.injected6) {
            this.injected6 = true;
            ((ShippingDestinationCallback) generatedComponent()).onDestinationSelected((SelectShippingDestinationActivity) this);
        }
    }
}

package checkout;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Triggers injection once a context is available to the delivery address activity.
 */
public final class DeliveryAddressContextListener implements ContextAvailableListener
{
    public final DeliveryAddressActivityBase activity;
    
    public DeliveryAddressContextListener(final DeliveryAddressActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.injectIfNeeded();
    }
}

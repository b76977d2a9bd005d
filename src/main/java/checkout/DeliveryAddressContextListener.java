/*
 * Passes the context-available event to the delivery activity's injectIfNeeded; the activity's
 * flag, not this listener, keeps injection to one run.
 */
package checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class DeliveryAddressContextListener implements OnContextAvailableListener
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

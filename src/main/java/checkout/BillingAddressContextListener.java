/*
 * Passes the context-available event to the billing activity's injectIfNeeded; the activity's own
 * flag stops a second injection if this fires again.
 */
package checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BillingAddressContextListener implements OnContextAvailableListener
{
    public final BillingAddressActivityBase activity;
    
    public BillingAddressContextListener(final BillingAddressActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.injectIfNeeded();
    }
}

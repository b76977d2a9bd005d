/*
 * Runs a one-time component hookup for the billing activity: the constructor registers a context
 * listener, and the injected flag lets only the first injectIfNeeded call reach the component.
 */
package checkout;

import com.soltator.checkout.activities.BillingAddressActivity;

public abstract class BillingAddressActivityBase extends BillingAddressFormActivity
{
    public boolean injected;
    
    public BillingAddressActivityBase() {
        this.injected = false;
        this.addOnContextAvailableListener(new BillingAddressContextListener(this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((BillingAddressListener)this.generatedComponent()).onBillingAddressChanged((BillingAddressActivity)this);
        }
    }
}

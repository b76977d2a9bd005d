/*
 * Same one-time hookup for the delivery address screen: the constructor registers a context
 * listener, and the first injectIfNeeded call sets the flag and hands this activity to the
 * component's inject.
 */
package checkout;

import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity2;

public abstract class DeliveryAddressActivityBase extends DeliveryAddressActivity2
{
    public boolean injected;
    
    public DeliveryAddressActivityBase() {
        this.injected = false;
        this.addOnContextAvailableListener(new DeliveryAddressContextListener(this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((DeliveryAddressInjector)this.generatedComponent()).inject((DeliveryAddressActivity)this);
        }
    }
}

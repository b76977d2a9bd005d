/*
 * Component contract that receives a delivery address activity for injection.
 */
package checkout;

import com.soltator.checkout.activities.DeliveryAddressActivity;

public interface DeliveryAddressInjector
{
    void inject(final DeliveryAddressActivity deliveryAddressActivity);
}

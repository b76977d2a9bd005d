/*
 * Callback interface notified with the BillingAddressActivity whose billing address changed.
 */
package checkout;

import com.soltator.checkout.activities.BillingAddressActivity;

public interface BillingAddressListener {
    void onBillingAddressChanged(BillingAddressActivity target);
}

/*
 * The injection entry point for the shipping options activity's dependencies.
 */
package app.checkout;

import com.soltator.checkout.ShippingOptionsActivity;

public interface ShippingOptionsComponent {
    void inject(ShippingOptionsActivity activity);
}

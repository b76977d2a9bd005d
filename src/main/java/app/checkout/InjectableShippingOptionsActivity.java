/*
 * Injects the shipping options activity once. The constructor registers a listener that calls
 * injectIfNeeded when the context becomes available.
 */
package app.checkout;

import com.soltator.checkout.ShippingOptionsActivity;

public abstract class InjectableShippingOptionsActivity extends ShippingOptionsActivityBase {

    public boolean injected = false;

    public InjectableShippingOptionsActivity() {
        addOnContextAvailableListener(new InjectContextListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so any later call does nothing.
            injected = true;
            ((ShippingOptionsComponent) generatedComponent()).inject((ShippingOptionsActivity) this);
        }
    }
}

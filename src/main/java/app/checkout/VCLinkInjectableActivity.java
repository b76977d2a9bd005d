/*
 * Injects VCLinkActivity once: the constructor registers a context listener, and the injected flag
 * makes later injectIfNeeded calls do nothing.
 */
package app.checkout;

import com.soltator.checkout.VCLinkActivity;

public abstract class VCLinkInjectableActivity extends VCLinkActivityBase {

    public boolean injected = false;

    public VCLinkInjectableActivity() {
        addOnContextAvailableListener(new VCLinkContextListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((VCLinkComponent) generatedComponent()).inject((VCLinkActivity) this);
        }
    }
}

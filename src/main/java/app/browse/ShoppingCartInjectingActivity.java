/*
 * Base cart activity that injects its dependencies through the generated component once its
 * context is available. The listener is registered in the constructor, and a boolean flag stops
 * repeat injection.
 */
package app.browse;

import com.soltator.marketsection.activities.ShoppingCartActivity;

public abstract class ShoppingCartInjectingActivity extends CartOverviewActivity {

    public boolean injected = false;

    public ShoppingCartInjectingActivity() {
        addOnContextAvailableListener(new ShoppingCartInjectListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so re-entry skips the body; the cast requires this to be a
            // ShoppingCartActivity.
            injected = true;
            ((app.browse.ShoppingCartActivityInjector) generatedComponent()).injectShoppingCartActivity((ShoppingCartActivity) this);
        }
    }
}

/*
 * Base activity that injects itself into the generated component the first time its context
 * becomes available. It registers a listener for this in the constructor.
 */
package app.browse;

import com.soltator.marketsection.activities.RegionBrowserActivity;

public abstract class RegionBrowserInjectingActivity extends RegionSearchActivity {

    public boolean injected = false;

    public RegionBrowserInjectingActivity() {
        addOnContextAvailableListener(new RegionBrowserInjectListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a second call returns at once even if the
            // injection throws.
            injected = true;
            ((RegionBrowserInjector) generatedComponent()).injectRegionBrowserActivity((RegionBrowserActivity) this);
        }
    }
}

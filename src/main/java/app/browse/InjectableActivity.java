/*
 * Base activity that performs dependency injection at most once, when its context first becomes
 * available. The constructor registers an InjectionContextListener, which calls injectIfNeeded,
 * and the injected flag blocks any repeat.
 */
package app.browse;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.FetchVintageInfoActivity;

public abstract class InjectableActivity extends BaseActivity {
    public boolean injected;

    public InjectableActivity() {
        this.injected = false;
        addOnContextAvailableListener(new InjectionContextListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((FetchVintageInfoInjector) generatedComponent()).injectFetchVintageInfoActivity((FetchVintageInfoActivity) this);
        }
    }
}

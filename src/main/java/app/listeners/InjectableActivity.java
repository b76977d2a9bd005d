/*
 * Base activity that builds its generated dependency component on demand and injects itself at
 * most once. The constructor registers a context-available listener, and generatedComponent
 * creates the component manager the first time it is asked for.
 */
package app.listeners;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.DeepLinkActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends DeepLinkActivity implements GeneratedComponentManager {
    public boolean injected = false;
    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManager;

    public InjectableActivity() {
        addOnContextAvailableListener(new InjectableContextListener(this));
    }

    public void injectIfNeeded() {
        // The flag is set before accept runs, so any later call returns without injecting again.
        if (!injected) {
            injected = true;
            ((BaseActivityCallback) generatedComponent()).accept((BaseActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the second check inside the lock keep
        // threads that race here from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

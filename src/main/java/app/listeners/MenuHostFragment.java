/*
 * Supplies the Hilt component for its subclasses. generatedComponent creates one
 * ActivityComponentManager on first use and returns that manager's component. The default
 * view-model factory is wrapped by Hilt's activity factory.
 */
package app.listeners;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.DeepLinkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the fragment activities: builds their dependency component lazily; the subclass injects
 * itself through injectMembers. actionView is the toolbar menu item's action view.
 */
public abstract class MenuHostFragment extends DeepLinkActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManager;

    public View actionView;

    public abstract void injectMembers();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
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

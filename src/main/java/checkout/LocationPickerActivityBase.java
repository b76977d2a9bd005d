/*
 * Base for the location picker. It builds a Hilt activity component manager lazily and sends
 * default view model creation through Hilt's activity factory. Its constructor registers a context
 * listener that uses the component to inject once.
 */
package checkout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LocationPickerActivityBase extends AppCompatActivity implements GeneratedComponentManager
{
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    
    public LocationPickerActivityBase() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new LocationPickerContextListener(this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock ensure only one manager is
        // created, even when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt-provided view models can be created for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

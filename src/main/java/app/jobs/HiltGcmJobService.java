/*
 * Adds dependency injection to a GCM-scheduled job service. The component manager is created
 * lazily with double-checked locking on a volatile field, and onCreate injects the service once
 * before the base class starts.
 */
package app.jobs;

import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;
import com.soltator.jobqueue.MainGcmJobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class HiltGcmJobService extends GcmJobSchedulerService implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag keeps a repeated onCreate from injecting twice. Injection runs before
        // super.onCreate, so fields are set before the base service starts.
        if (!injected) {
            injected = true;
            GcmJobServiceHandler handler = (GcmJobServiceHandler) generatedComponent();
            // The instance must be a MainGcmJobService, or this cast throws.
            handler.injectMainGcmJobService((MainGcmJobService) this);
        }
        super.onCreate();
    }
}

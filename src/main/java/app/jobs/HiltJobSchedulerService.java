/*
 * Abstract service base that lazily builds a Hilt service component on first request and uses it
 * to inject the service a single time in onCreate. The injection runs before the framework job
 * scheduler service's own onCreate, so injected fields are set by the time the parent starts.
 */
package app.jobs;

import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;
import com.soltator.jobqueue.MainJobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * A {@link JobService} base class for hilt
 */
public abstract class HiltJobSchedulerService extends FrameworkJobSchedulerService
  implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock keeps two threads that both saw null from
                // each building a separate manager.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((JobServiceHandler) generatedComponent()).injectMainJobService((MainJobService) this);
        }
        super.onCreate();
    }
}

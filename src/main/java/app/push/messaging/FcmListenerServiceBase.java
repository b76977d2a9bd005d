/*
 * Base for the FCM messaging service that sets up dependency injection through Hilt. The component
 * manager is created lazily with double-checked locking, and onCreate injects the concrete
 * FcmListenerService once, before calling super.onCreate.
 */
package app.push.messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.soltator.firebase.FcmListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FcmListenerServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ServiceComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager,
        // and the second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag keeps injection to one time; the cast means every subclass must be an
        // FcmListenerService or this throws ClassCastException.
        if (!injected) {
            injected = true;

            FcmServiceInjector injector = (FcmServiceInjector) generatedComponent();
            FcmListenerService service = (FcmListenerService) this;
            injector.inject(service);
        }
        super.onCreate();
    }
}

/*
 * Dagger-style factory that builds a new ServiceBundle on each get call. It pulls one value from
 * each of its four providers in constructor order (executor, store, listener, queue) and passes
 * them straight into the bundle constructor.
 */
package app.callbacks;

import java.util.concurrent.Executor;

import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class ServiceBundleFactory implements Factory {
    public final Provider<Executor> executorProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<ResultListener> listenerProvider;
    public final Provider<SynchronizationGuard> queueProvider;

    /**
     * The parameters are raw Provider types assigned to typed fields, so a provider that yields
     * the wrong type is not caught here; the failure appears as a ClassCastException when get
     * runs.
     */
    public ServiceBundleFactory(
            Provider executor,
            Provider store,
            Provider listener,
            Provider queue) {
        this.executorProvider = executor;
        this.storeProvider = store;
        this.listenerProvider = listener;
        this.queueProvider = queue;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call asks every provider again and returns a distinct bundle,
        // even when the providers hand back the same instances.
        return new ServiceBundle(executorProvider.get(),
                storeProvider.get(),
                listenerProvider.get(),
                queueProvider.get());
    }
}

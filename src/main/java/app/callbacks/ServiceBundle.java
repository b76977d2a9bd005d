/*
 * Immutable holder that groups an executor, an event store, a result listener and a
 * synchronization guard so they travel as one dependency. The constructor stores each value
 * unchanged, and callers read the public fields directly.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class ServiceBundle {
    public final Executor executor;
    public final EventStore store;
    public final ResultListener listener;
    public final SynchronizationGuard queue;

    public ServiceBundle(Executor executor, EventStore store, ResultListener listener, SynchronizationGuard queue) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.queue = queue;
    }
}

package app.callbacks;

import java.util.concurrent.Executor;

/**
 * All fields are final and set only in the constructor. SurveyFragmentHolder.b() reads store and
 * listener.
 */
public final class ServiceBundle {
    public final Executor executor;
    public final com.google.android.datatransport.runtime.scheduling.persistence.EventStore store;
    public final ResultListener listener;
    public final com.google.android.datatransport.runtime.synchronization.SynchronizationGuard queue;

    public ServiceBundle(Executor executor, com.google.android.datatransport.runtime.scheduling.persistence.EventStore store, ResultListener listener, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard queue) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.queue = queue;
    }
}

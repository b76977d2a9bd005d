/*
 * Records a batch of events as failed and moves the context's next upload time forward, handed to
 * a synchronization guard as one critical section.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class DelayedTask implements SynchronizationGuard.CriticalSection {

    public final Uploader owner;
    public final Iterable items;
    public final TransportContext request;
    public final long delayMillis;

    @Override
    public Object execute() {
        Uploader eventBus = owner;
        Iterable ledgerPayload = items;
        TransportContext context = request;
        long postAtTime = delayMillis;
        // The failure is recorded before the retry time is written.
        eventBus.eventStore.recordFailure(ledgerPayload);
        // The next call time is the clock's current time plus the delay, e.g. 10000 + 30000 =
        // 40000 ms.
        eventBus.eventStore.recordNextCallTime(context, eventBus.clock.getTime() + postAtTime);
        // The guard expects a return value, but no result is needed here.
        return null;
    }

    /**
     * Runs inside a Guard section, so both writes happen under the same guard.
     */
    public DelayedTask(Uploader owner, Iterable list, TransportContext context, long delay) {
        this.owner = owner;
        this.items = list;
        this.request = context;
        this.delayMillis = delay;
    }
}

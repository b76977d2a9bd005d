/*
 * Records the next allowed call time for one transport context as the uploader's current clock
 * time plus a fixed delay. It runs as a SynchronizationGuard critical section, so the event-store
 * write happens under the guard that calls execute.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DelayedScheduleTask implements SynchronizationGuard.CriticalSection {
    public final Uploader owner;
    public final TransportContext executionContext;
    /**
     * Added to clock.getTime(), so it must be in the same units as the uploader's clock.
     */
    public final long delay;

    public DelayedScheduleTask(Uploader owner, TransportContext executionContext, long delay) {
        this.owner = owner;
        this.executionContext = executionContext;
        this.delay = delay;
    }

    @Override // SynchronizationGuard.CriticalSection
    public final Object execute() {
        Uploader owner = this.owner;
        TransportContext executionContext = this.executionContext;
        // For example, a clock reading of 10000 with a delay of 30000 stores 40000 as the next
        // call time for this context.
        owner.eventStore.recordNextCallTime(executionContext, owner.clock.getTime() + this.delay);
        // The critical section produces no value, so null is returned.
        return null;
    }
}

/*
 * Defers an upload to a later attempt when run inside a synchronization guard's critical section.
 * execute asks the uploader's work scheduler to schedule the context with the attempt count plus
 * one, so attempt 1 becomes 2, and then returns null.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RetryCallback implements SynchronizationGuard.CriticalSection {

    public final Uploader event;

    public final TransportContext executionContext;

    public final int attempt;

    public RetryCallback(Uploader drinkingWindowEvent, TransportContext executionContext, int i2) {
        this.event = drinkingWindowEvent;
        this.executionContext = executionContext;
        this.attempt = i2;
    }

    @Override
    public final Object execute() {
        Uploader drinkingWindowEvent = this.event;
        TransportContext executionContext = this.executionContext;
        int i2 = this.attempt;
        drinkingWindowEvent.workScheduler.schedule(executionContext, i2 + 1);
        return null;
    }
}

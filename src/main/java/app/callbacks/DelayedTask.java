package app.callbacks;

import sync.Guard;
import runtime.ExecutionContext;

public final class DelayedTask implements Guard.Section {

    public final DrinkingWindowEvent owner;
    public final Iterable items;
    public final ExecutionContext request;
    public final long delayMillis;

    @Override
    public Object execute() {
        // Records a failure for the items and schedules the next allowed call delayMillis after
        // now. For example, with a clock time of 1000 and a delay of 500, the next call time
        // stored is 1500.
        DrinkingWindowEvent eventBus = owner;
        Iterable ledgerPayload = items;
        ExecutionContext context = request;
        long postAtTime = delayMillis;
        eventBus.eventStore.recordFailure(ledgerPayload);
        eventBus.eventStore.recordNextCallTime(eventBus.clock.getTime() + postAtTime, context);
        return null;
    }

    /**
     * Runs inside a Guard section, so both writes happen under the same guard.
     */
    public DelayedTask(DrinkingWindowEvent owner, Iterable list, ExecutionContext context, long delay) {
        this.owner = owner;
        this.items = list;
        this.request = context;
        this.delayMillis = delay;
    }
}

package app.callbacks;

import runtime.ExecutionContext;

import sync.Guard;

/**
 * Guarded section used when offline. It reschedules the work with the attempt number one higher.
 */
public final class RetryCallback implements Guard.Section {

    public final DrinkingWindowEvent event;

    public final ExecutionContext executionContext;

    public final int attempt;

    public RetryCallback(DrinkingWindowEvent drinkingWindowEvent, ExecutionContext executionContext, int i2) {
        this.event = drinkingWindowEvent;
        this.executionContext = executionContext;
        this.attempt = i2;
    }

    @Override
    public final Object execute() {
        DrinkingWindowEvent drinkingWindowEvent = this.event;
        ExecutionContext executionContext = this.executionContext;
        int i2 = this.attempt;
        drinkingWindowEvent.workScheduler.schedule(executionContext, i2 + 1);
        return null;
    }
}

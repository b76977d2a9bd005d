/*
 * Pairs an operation with its expected value type, a new TaskImpl and an attempt counter that
 * starts at 1; toString reports the operation's simple class name together with that counter.
 */
package retry;

import app.request.cache.Operation;

import app.tasks3.TaskImpl;

/**
 * A single attempt to execute an {@link Operation}.
 */
public final class RetryAttempt<T> {

    public final Operation operation;
    public final Class<T> valueType;
    public final TaskImpl<T> queue;
    public int attempt;

    public RetryAttempt(final Operation operation, final Class<T> valueType) {
        this.queue = new TaskImpl<>();
        this.operation = operation;
        this.valueType = valueType;
        this.attempt = 1;
    }

    @Override
    public final String toString() {
        // With attempt set to 2 this yields "<SimpleName> on attempt #2".
        return String.format("%s on attempt #%s", operation.getClass().getSimpleName(), attempt);
    }

    public RetryAttempt() {
        throw null;
    }

    public static final class Holder {}
}

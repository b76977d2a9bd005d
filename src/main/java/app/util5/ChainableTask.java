/*
 * Task whose set methods delegate to the try variants and whose try variants return this, so
 * completion calls can be chained. Every outcome still passes through TaskImpl's own try logic.
 */
package app.util5;

import app.tasks3.Completer;
import app.tasks3.TaskImpl;

public final class ChainableTask<T> extends TaskImpl<T> {
    @Override
    public final Completer setCompleted() {
        // Calls the superclass try method directly, which has the same effect as calling this
        // class's override.
        super.trySetCompleted();
        return this;
    }

    @Override
    public final Completer setException(Throwable exception) {
        super.trySetException(exception);
        return this;
    }

    @Override
    public final TaskImpl<T> trySetCompleted() {
        super.trySetCompleted();
        return this;
    }

    @Override
    public final Completer setResult(Object result) {
        // The cast to T is unchecked, so a result of another type is not rejected here.
        super.trySetResult((T) result);
        return this;
    }

    @Override
    public final TaskImpl<T> trySetException(Throwable exception) {
        super.trySetException(exception);
        return this;
    }

    @Override
    public final TaskImpl<T> trySetResult(T result) {
        super.trySetResult(result);
        return this;
    }
}

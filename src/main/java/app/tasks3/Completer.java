/*
 * Write side of a task: supplies a result, a failure or completion.
 */
package app.tasks3;

public interface Completer<T> {
    Completer<T> setCompleted();

    Completer<T> setException(Throwable e);

    Completer<T> setResult(T result);
}

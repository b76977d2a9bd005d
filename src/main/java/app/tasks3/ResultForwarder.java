/*
 * Relays one task's success, failure and completion to a Completer. It implements all three
 * listener types, so the casts in TaskImpl.addListener succeed when forward registers it.
 */
package app.tasks3;

public final class ResultForwarder<T> implements Task.SuccessListener<T>, Task.FailureListener, Task.CompleteListener {
    public final Completer<T> target;

    public ResultForwarder(Completer<T> target) {
        this.target = target;
    }

    @Override
    public final void onFailure(Throwable error) {
        target.setException(error);
    }

    @Override
    public final void onComplete(Task<?> task) {
        target.setCompleted();
    }

    @Override
    public final void onSuccess(Task<?> task, T result) {
        target.setResult(result);
    }
}

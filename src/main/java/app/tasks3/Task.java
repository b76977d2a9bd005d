/*
 * Read side of an asynchronous result: callers register listeners, derive tasks with map and
 * flatMap, or cancel. In TaskImpl a task ends once, by completion, exception or cancellation, and
 * setting a result alone does not complete it.
 */
package app.tasks3;

import app.functional.Function2;

public interface Task<T> {

    TaskImpl addCompleteListener(CompleteListener listener);

    TaskImpl addSuccessListener(SuccessListener<? super T> listener);

    void cancel();

    TaskImpl forward(Completer<? super T> with);

    TaskImpl.FlatMapTask flatMap(Function2<? super T, ? extends Task<? extends T>> f);

    TaskImpl removeListener(SuccessListener listener);

    /**
     * TaskImpl also casts the listener to FailureListener and CompleteListener, so it must
     * implement all three.
     */
    TaskImpl addListener(SuccessListener<? super T> listener);

    boolean isComplete();

    TaskImpl.MapTask map(Function2<? super T, ? extends T> f);

    boolean isPending();

    boolean hasException();

    interface SuccessListener<T> {
        void onSuccess(Task<?> task, T result);
    }

    interface FailureListener {
        void onFailure(Throwable error);
    }

    interface CompleteListener {
        void onComplete(Task<?> task);
    }

    interface CancelListener {
        void onCancel();
    }
}

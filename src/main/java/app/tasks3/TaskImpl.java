package app.tasks3;

import java.util.Set;

import app.functional.Function2;

/**
 * States: pending, completed, failed (exception set) or cancelled. Only a pending task changes
 * state; every later transition is ignored.
 */
public class TaskImpl<T> implements Task<T>, Completer<T> {
    public T result;
    public Throwable exception;
    public boolean completed;
    public boolean cancelled;
    public Set<SuccessListener<? super T>> successListeners = android.support.v4.media.LogHelper.newConcurrentSet();
    public Set<FailureListener> failureListeners = android.support.v4.media.LogHelper.newConcurrentSet();
    public Set<CompleteListener> completeListeners = android.support.v4.media.LogHelper.newConcurrentSet();
    public Set<CancelListener> cancelListeners = android.support.v4.media.LogHelper.newConcurrentSet();

    public TaskImpl() {
        // just create a task in the 'pending' state
    }

    /**
     * Born failed, so success and complete listeners added later are never called.
     */
    public static TaskImpl forException(Exception e) {
        TaskImpl task = new TaskImpl();
        task.trySetException(e);
        return task;
    }

    /**
     * Born completed with no result; success listeners added later never fire.
     */
    public static <T> TaskImpl<T> create() {
        TaskImpl<T> task = new TaskImpl<>();
        task.trySetCompleted();
        return task;
    }

    /**
     * Result is set before completion, because completing first would make trySetResult ignore it.
     */
    public static <T> TaskImpl<T> forResult(T result) {
        TaskImpl<T> task = new TaskImpl<>();
        task.trySetResult(result);
        task.trySetCompleted();
        return task;
    }

    @Override
    public Completer setCompleted() {
        return trySetCompleted();
    }

    @Override
    public FlatMapTask flatMap(Function2<? super T, ? extends Task<? extends T>> f) {
        return new FlatMapTask(this, f);
    }

    @Override
    public void cancel() {
        // Only a pending task can be cancelled; a completed, failed or cancelled task stays as it
        // is.
        if (!isPending()) {
            // cannot be cancelled if already completed
            return;
        }
        // Set before dispatch so listeners already see the task as not pending.
        cancelled = true;
        // dispatch
        for (CancelListener listener : cancelListeners) {
            listener.onCancel();
        }
        // remove listeners (complete listeners are kept)
        successListeners.clear();
        // Complete listeners are kept, but trySetCompleted now returns early, so they are never
        // called.
        failureListeners.clear();
        cancelListeners.clear();
    }

    @Override
    public Completer setException(Throwable e) {
        return trySetException(e);
    }

    @Override
    public final TaskImpl addCompleteListener(CompleteListener listener) {
        // A failed or cancelled task never completes, so the listener is dropped, not stored.
        if (cancelled || exception != null) {
            // already cancelled or completed exceptionally, those actually implies
            // this task is complete. Don't register the listener
            return this;
        } else if (completed) {
            // Already completed: call at once rather than store, since the set was cleared on
            // completion.
            listener.onComplete(this);
        } else {
            completeListeners.add(listener);
        }
        return this;
    }

    @Override
    public final TaskImpl addSuccessListener(SuccessListener<? super T> listener) {
        if (cancelled || exception != null) {
            // already cancelled or completed exceptionally, those actually implies
            // this task is complete. Don't register the listener
            return this;
        }

        // Replays a result that was already set; a null result means none was set yet.
        if (result != null) {
            listener.onSuccess(this, result);
        }
        // While still pending the listener stays registered, so it also receives later results.
        if (!completed) {
            successListeners.add(listener);
        }
        return this;
    }

    @Override
    public final TaskImpl forward(Completer completer) {
        // Forwarding to itself would feed its own results back into it.
        if (completer == this) return this;
        // forward result, failure and completion to the completer
        addListener(new ResultForwarder(completer));

        return this;
    }

    @Override
    public final TaskImpl removeListener(SuccessListener listener) {
        successListeners.remove(listener);
        // Casts assume the listener also implements FailureListener and CompleteListener, as
        // ResultForwarder and MapTask do.
        failureListeners.remove((FailureListener) listener);
        completeListeners.remove((CompleteListener) listener);
        return this;
    }

    @Override
    public final TaskImpl addListener(SuccessListener listener) {
        // Order matters: a result that was already set is replayed before any completion callback.
        addSuccessListener(listener);
        addFailureListener((FailureListener) listener);
        addCompleteListener((CompleteListener) listener);
        return this;
    }

    @Override
    public final boolean isComplete() {
        return completed;
    }

    @Override
    public MapTask map(Function2<? super T, ? extends T> f) {
        return new MapTask(this, f);
    }

    @Override
    public final boolean isPending() {
        // Pending means none of the three terminal states has been reached.
        return !cancelled && !completed && !hasException();
    }

    @Override
    public final boolean hasException() {
        return exception != null;
    }

    public TaskImpl<T> trySetCompleted() {
        if (!isPending()) {
            // already completed, exceptionally or cancelled. don't do anything
            return this;
        }

        // Set before dispatch so listeners already see the task as completed.
        completed = true;

        // dispatch
        for (CompleteListener listener : completeListeners) {
            listener.onComplete(this);
        }

        // remove listeners
        successListeners.clear();
        failureListeners.clear();
        completeListeners.clear();
        cancelListeners.clear();
        return this;
    }

    public final TaskImpl addFailureListener(FailureListener listener) {
        // A task that completed or was cancelled never fails, so the listener is dropped.
        if (cancelled || completed) {
            // already cancelled or completed normally, those actually
            // also implies that this task has NOT failed
            return this;
        }

        if (exception != null) {
            // Already failed: report at once, since failure listeners were cleared.
            listener.onFailure(exception);
        } else {
            failureListeners.add(listener);
        }
        return this;
    }

    @Override
    public Completer setResult(Object result) {
        return trySetResult((T) result);
    }

    public TaskImpl<T> trySetException(Throwable e) {
        if (!isPending()) {
            // already completed, exceptionally or cancelled. don't do anything
            return this;
        }
        // The exception alone marks the failed state; there is no separate flag.
        this.exception = e;
        // dispatch to failure listeners
        for (FailureListener listener : failureListeners) {
            listener.onFailure(e);
        }
        // remove listeners
        successListeners.clear();
        failureListeners.clear();
        completeListeners.clear();
        cancelListeners.clear();
        return this;
    }

    public TaskImpl<T> trySetResult(T result) {
        // Null results are ignored, because a null result means none was set. A result does not
        // end the pending state, so further results may follow.
        if (!isPending() || result == null) {
            // not pending anymore or no result. don't do anything
            return this;
        }

        // Stored so success listeners added later get it replayed.
        this.result = result;

        // dispatch to listeners
        for (SuccessListener<? super T> listener : successListeners) {
            listener.onSuccess(this, result);
        }
        return this;
    }

    /**
     * Chains a task-returning mapper: each source result yields a next task, and that task's
     * outcome is forwarded here.
     */
    public static final class FlatMapTask<T, S> extends TaskImpl<S>
            implements SuccessListener<T>, FailureListener {
        public Task<? extends S> nextTask;
        public final TaskImpl<T> source;
        public final Function2<? super T, ? extends Task<? extends S>> mapper;

        public FlatMapTask(TaskImpl<T> source, Function2<? super T, ? extends Task<? extends S>> mapper) {
            this.source = source;
            this.mapper = mapper;

            // register listeners at the source
            source.addFailureListener(this);
            source.addSuccessListener(this);
        }

        /* Task implementation */

        @Override
        public Completer setCompleted() {
            trySetCompleted();
            return this;
        }

        @Override
        public FlatMapTask flatMap(Function2<? super S, ? extends Task<? extends S>> f) {
            return new FlatMapTask(this, f);
        }

        @Override
        public MapTask map(Function2<? super S, ? extends S> f) {
            return new MapTask(this, f);
        }

        @Override
        public void cancel() {
            // Cancels this task, the source, and the inner task if one has been created.
            super.cancel(); // cancel this

            // propagate cancellation to the connected source
            this.source.cancel();
            if (this.nextTask != null) {
                this.nextTask.cancel();
            }
        }

        /* Function procession: we call the map here and have the next task continue the call chain */

        @Override
        public void onSuccess(Task<?> task, T result) {
            Task<? extends S> next;
            try {
                // Each source result replaces nextTask, so cancel reaches only the latest inner
                // task.
                next = mapper.apply(result);
                nextTask = next;
            } catch (Throwable throwable) {
                // set the exception
                trySetException(throwable);
                return;
            }

            // this task listens to the next task to receive the actual result
            next.forward(this);
        }

        /* On failure at the source task set the exception at this task to propagate it */

        @Override
        public void onFailure(Throwable error) {
            // first task had failed, failing with the same exception
            trySetException(error);
        }

        /* Exposed Completer methods */

        @Override
        public Completer setException(Throwable e) {
            trySetException(e);
            return this;
        }

        @Override
        public Completer setResult(Object result) {
            trySetResult((S) result);
            return this;
        }
    }

    /**
     * Maps each source result through mapper and mirrors the source's failure and completion.
     */
    public static final class MapTask<T, S> extends TaskImpl<S>
            implements SuccessListener<T>, FailureListener, CompleteListener {
        public final TaskImpl<T> source;
        public final Function2<? super T, ? extends S> mapper;

        public MapTask(TaskImpl<T> source, Function2<? super T, ? extends S> mapper) {
            this.source = source;
            this.mapper = mapper;

            // Registers for all three events; a source that is already done replays its result,
            // then completion.
            source.addListener(this);
        }

        /* Task implementation */

        @Override
        public Completer setCompleted() {
            trySetCompleted();
            return this;
        }

        @Override
        public FlatMapTask flatMap(Function2<? super S, ? extends Task<? extends S>> f) {
            return new FlatMapTask(this, f);
        }

        @Override
        public MapTask map(Function2<? super S, ? extends S> f) {
            return new MapTask(this, f);
        }

        @Override
        public void cancel() {
            super.cancel(); // cancel this

            // propagate cancellation to the connected source
            this.source.cancel();
        }

        /* Function procession: we have the current Task consume the result from the source task */

        @Override
        public void onSuccess(Task<?> task, T result) {
            S mapped;
            try {
                // A null mapped value is dropped by trySetResult and leaves this task pending.
                mapped = mapper.apply(result);
            } catch (Throwable throwable) {
                // set the exception
                trySetException(throwable);
                return;
            }
            trySetResult(mapped);
        }

        /* On failure at the source task set the exception at this task to propagate it */

        @Override
        public void onFailure(Throwable error) {
            // first task had failed, failing with the same exception
            trySetException(error);
        }

        @Override
        public void onComplete(Task<?> task) {
            trySetCompleted();
        }

        /* Exposed Completer methods */

        @Override
        public Completer setException(Throwable e) {
            trySetException(e);
            return this;
        }

        @Override
        public Completer setResult(Object result) {
            trySetResult((S) result);
            return this;
        }
    }
}

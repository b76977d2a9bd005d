/*
 * Creates a SegmentTask per key, each with its own RetryingTaskRunner and fresh BackoffCounter,
 * all sharing one executor.
 */
package sync;

import net.ellazo.NumericHelpers;

import backoff.BackoffCounter;

import events.EventsManager;

import executor.TaskExecutor;
import executor.TaskExecutorImpl;

import retry.RetryingTaskRunner;

import tasks.KeySegmentsTaskFactory;

public final class TaskFactoryImpl implements TaskFactory {
    public final NumericHelpers cache;
    public final int maxSegments;
    public final TaskExecutor store;

    public TaskFactoryImpl(NumericHelpers cache, TaskExecutorImpl store, int maxSegments) {
        this.cache = cache;
        this.store = store;
        this.maxSegments = maxSegments;
    }

    @Override
    public final SegmentTask create(KeySegmentsTaskFactory userKey, EventsManager target) {
        // getClass forces a NullPointerException when cache is null.
        cache.getClass();
        RetryingTaskRunner runner = new RetryingTaskRunner(this.store, new BackoffCounter());
        // maxSegments is passed as the task's timeout, which it uses as both scheduling delay and
        // period.
        return new SegmentTask(runner, this.store, target, userKey, maxSegments);
    }
}

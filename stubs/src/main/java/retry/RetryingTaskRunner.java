// Stand-in for the Split.io Android SDK's retry timer (the feature-flag SDK, not served from Maven Central).
package retry;

import backoff.BackoffCounter;
import executor.TaskExecutor;

/**
 * Runs its task and, while it fails, runs it again after the backoff counter's delay; stop() ends
 * the pending retry.
 */
public final class RetryingTaskRunner implements TaskExecutor.Listener {
    private final TaskExecutor executor;
    private final BackoffCounter backoff;
    private TaskExecutor.Task task;
    private String pendingId;

    public RetryingTaskRunner(TaskExecutor executor, BackoffCounter backoff) {
        this.executor = executor;
        this.backoff = backoff;
    }

    public synchronized void setTask(TaskExecutor.Task task) {
        this.task = task;
    }

    public synchronized void start() {
        if (task == null) {
            return;
        }
        backoff.resetCounter();
        pendingId = executor.schedule(task, 0, this);
    }

    public synchronized void stop() {
        executor.stopTask(pendingId);
        pendingId = null;
    }

    @Override
    public synchronized void taskExecuted(boolean success) {
        if (success) {
            backoff.resetCounter();
            pendingId = null;
        } else if (pendingId != null && task != null) {
            pendingId = executor.schedule(task, backoff.getNextRetryTime(), this);
        }
    }
}

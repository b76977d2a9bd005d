// Stand-in for the Split.io Android SDK's task executor interface (the feature-flag SDK, not served from Maven Central).
package executor;

/**
 * Runs the feature-flag client's background tasks, once or on a schedule, and tells a listener how
 * each run went.
 */
public interface TaskExecutor {

    /** One unit of background work; true when it succeeded. */
    interface Task {
        boolean execute();
    }

    /** Told after each run of a task. */
    interface Listener {
        void taskExecuted(boolean success);
    }

    void submit(Task task, Listener listener);

    /** Runs the task once after the delay (seconds); returns the id stopTask takes. */
    String schedule(Task task, long delaySeconds, Listener listener);

    /** Runs the task after the initial delay and then every period (seconds). */
    String schedule(Task task, long initialDelaySeconds, long periodSeconds, Listener listener);

    void stopTask(String taskId);
}

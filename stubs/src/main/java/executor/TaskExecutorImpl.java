// Stand-in for the Split.io Android SDK's task executor (the feature-flag SDK, not served from Maven Central).
package executor;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a small scheduled thread pool; scheduled runs are kept by id until stopped.
 */
public final class TaskExecutorImpl implements TaskExecutor {

    private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(2);
    private final Map<String, Future<?>> scheduled = new ConcurrentHashMap<>();

    @Override
    public void submit(Task task, Listener listener) {
        executor.submit(() -> run(task, listener));
    }

    @Override
    public String schedule(Task task, long delaySeconds, Listener listener) {
        String id = UUID.randomUUID().toString();
        scheduled.put(id, executor.schedule(() -> {
            scheduled.remove(id);
            run(task, listener);
        }, delaySeconds, TimeUnit.SECONDS));
        return id;
    }

    @Override
    public String schedule(Task task, long initialDelaySeconds, long periodSeconds, Listener listener) {
        String id = UUID.randomUUID().toString();
        scheduled.put(id, executor.scheduleAtFixedRate(() -> run(task, listener),
                initialDelaySeconds, Math.max(1, periodSeconds), TimeUnit.SECONDS));
        return id;
    }

    @Override
    public void stopTask(String taskId) {
        if (taskId == null) {
            return;
        }
        Future<?> future = scheduled.remove(taskId);
        if (future != null) {
            future.cancel(false);
        }
    }

    private static void run(Task task, Listener listener) {
        boolean success;
        try {
            success = task.execute();
        } catch (RuntimeException e) {
            success = false;
        }
        if (listener != null) {
            listener.taskExecuted(success);
        }
    }
}

package executors;

import java.util.concurrent.Executor;

/**
 * Executor for task continuations, chosen by kind. Kind 1 runs the continuation at once on the
 * thread that completed the task, for short work that needs no thread of its own.
 */
public final class TaskExecutor implements Executor {
    public final int kind;

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

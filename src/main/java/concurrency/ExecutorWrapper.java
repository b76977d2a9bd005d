package concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs the chat's HTTP work on the executor it wraps.
 */
public final class ExecutorWrapper implements Executor {

    public final ExecutorService executorService;

    public ExecutorWrapper(ExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public void execute(Runnable command) {
        executorService.execute(command);
    }
}

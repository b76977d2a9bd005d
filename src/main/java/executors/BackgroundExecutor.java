package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread on a fixed number of threads; work beyond them waits its turn
 * in submission order.
 */
public final class BackgroundExecutor implements Executor {
    public final ExecutorService executorService;

    public BackgroundExecutor(int threadCount) {
        this.executorService = Executors.newFixedThreadPool(threadCount);
    }

    @Override
    public void execute(Runnable command) {
        executorService.execute(command);
    }
}

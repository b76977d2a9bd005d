package jobs;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the background threads of a JobRunner: numbered daemon threads, so pending jobs do not keep
 * the process alive.
 */
public class JobThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "job-runner-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}

package concurrency;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the chat's worker threads, numbered so they can be told apart.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "chat-worker-" + count.incrementAndGet());
    }
}

package net;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks3.TaskImpl;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the loader that runs image jobs off the main thread and hands their results to a task.
 */
public final class HttpClient {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final <T> TaskImpl<T> submit(final Callable<T> job) {
        final TaskImpl<T> task = new TaskImpl<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.trySetResult(job.call());
                    task.trySetCompleted();
                } catch (Exception e) {
                    task.trySetException(e);
                }
            }
        });
        return task;
    }
}

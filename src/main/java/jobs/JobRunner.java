package jobs;

import app.tasks3.TaskImpl;

import java.util.concurrent.Executor;

/**
 * Runs jobs on an executor. Each submitted job gets a handle, a task that completes with what the
 * job reports.
 */
public class JobRunner {
    public final Executor executor;

    public JobRunner(Executor executor) {
        this.executor = executor;
    }

    public <T> Handle<T> submit(Job<T> job) {
        Handle<T> handle = new Handle<T>(job);
        executor.execute(handle);
        return handle;
    }

    /**
     * Task of one submitted job; a job that throws fails the task with that exception.
     */
    public static class Handle<T> extends TaskImpl<T> implements Runnable {
        public final Job<T> job;

        public Handle(Job<T> job) {
            this.job = job;
        }

        @Override
        public void run() {
            try {
                job.execute(this);
            } catch (Throwable e) {
                trySetException(e);
            }
        }
    }
}

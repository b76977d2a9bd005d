package articles;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Forwards any error it receives on to the supplied emitter.
 */
public final class ErrorForwarder implements Task.FailureListener {
    public final TaskImpl emitter;

    public ErrorForwarder(TaskImpl taskImpl) {
        emitter = taskImpl;
    }

    /** Forwards the failure on to the emitter. */
    @Override
    public final void onFailure(Throwable t) {
        // Using trySetException means that a failure arriving after the emitter has already
        // finished is ignored.
        emitter.trySetException(t);
    }
}

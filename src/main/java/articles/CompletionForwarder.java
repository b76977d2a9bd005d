package articles;

import app.model.WineInfo;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * This task will forward on the given {@link WineInfo} to the given emitter when the
 * task completes.
 */
public final class CompletionForwarder implements Task.CompleteListener {
    public final TaskImpl emitter;
    public final WineInfo info;

    public CompletionForwarder(TaskImpl emitter, WineInfo inf) {
        this.emitter = emitter;
        info = inf;
    }

    /**
     * Forwards on the given WineInfo for this {@link DetailsMapper} and completes
     * the given emitter
     */
    @Override
    public final void onComplete(Task<?> task) {
        // The result is set before completion so listeners of the emitter see the info when they
        // are notified.
        emitter.trySetResult(info);
        // Both calls are try variants, so an emitter already finished by an error is left as it
        // is.
        emitter.trySetCompleted();
    }
}

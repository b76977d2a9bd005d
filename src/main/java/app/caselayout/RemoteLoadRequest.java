/*
 * Base for operations that run a local database step and then, if the params ask for it, a remote
 * step. Both steps report into one shared result task. execute checks appliesLocally first. The
 * local handler forwards any success or failure to result, and on completion it either starts the
 * remote handler or completes result. Subclasses only supply buildQuery.
 */
package app.caselayout;

import core.RemoteParams;
import jobs.JobRunner;
import client.ClientHolder;
import app.cache.cases.DataSource;
import app.tasks3.TaskImpl;
import app.tasks3.Task;
import app.request.cache.Operation;

public abstract class RemoteLoadRequest<S extends RemoteParams, T> implements Operation<T> {
    /**
     * Single outcome shared by both handler classes; every value, error and completion from either
     * step is set here.
     */
    public final TaskImpl<T> result = new TaskImpl<>();
    public final ClientHolder cachePolicy;
    public final DataSource services;
    public final S request;

    public RemoteLoadRequest(S params, DataSource localQuery, ClientHolder cachePolicy) {
        this.request = params;
        this.services = localQuery;
        this.cachePolicy = cachePolicy;
    }

    // Runs the local step first; its handler moves on to the remote step when the request asks for it.
    public final Operation execute() {
        // When neither appliesLocally nor appliesRemotely holds, nothing is started and result is
        // never set.
        if (request.appliesLocally()) {
            buildQuery(services, request).addListener(new CacheFallbackHandler());
        } else if (request.appliesRemotely()) {
            TaskImpl.create().addListener(new RemoteResultHandler());
        }
        return this;
    }

    /**
     * Subclasses receive the stored services and request here and return the local task that
     * CacheFallbackHandler listens to.
     */
    public abstract JobRunner.Handle buildQuery(DataSource localQuery, RemoteParams params);

    public final class CacheFallbackHandler implements Task.SuccessListener, Task.FailureListener, Task.CompleteListener {
        @Override
        public final void onFailure(Throwable error) {
            result.trySetException(error);
        }

        @Override
        public final void onComplete(Task<?> task) {
            // Checked again on completion. A request that applies both locally and remotely
            // therefore starts its remote step only after the local one finishes, and a local-only
            // request completes result at this point.
            if (request.appliesRemotely()) {
                ClientHolder context = cachePolicy;
                TaskImpl.create().addListener(new RemoteResultHandler());
            } else {
                result.trySetCompleted();
            }
        }

        @Override
        public final void onSuccess(Task task, Object model) {
            result.trySetResult((T) model);
        }
    }

    public final class RemoteResultHandler implements Task.SuccessListener, Task.FailureListener, Task.CompleteListener {
        @Override
        public final void onFailure(Throwable error) {
            result.trySetException(error);
        }

        @Override
        public final void onComplete(Task<?> task) {
            // Remote completion always ends the operation; no further step follows it.
            result.trySetCompleted();
        }

        @Override
        public final void onSuccess(Task task, Object model) {
            result.trySetResult((T) model);
        }
    }
}

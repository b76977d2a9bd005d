/*
 * Forwards a credential-building failure to the pending client task, so createClient's caller
 * receives that exception.
 */
package app.caseui;

import app.tasks3.TaskImpl;
import app.tasks3.Task;

public final class FailureForwarder implements Task.FailureListener {
    public final TaskImpl<CaseUIListener> result;

    public FailureForwarder(final TaskImpl<CaseUIListener> result) {
        this.result = result;
    }

    @Override
    public final void onFailure(
            final Throwable exception)
    {
        result.trySetException(exception);
    }
}

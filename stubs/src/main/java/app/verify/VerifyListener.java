package app.verify;

import app.message.CodedMessage;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the listener of the verify request: the server's answer, or its failure, settles
 * the verify task.
 */
public final class VerifyListener implements Task.SuccessListener<Object>, Task.FailureListener, Task.CompleteListener {
    public final Verifier.ConnectionInfo connectionInfo;
    public final TaskImpl<CodedMessage> task;

    public VerifyListener(Verifier.ConnectionInfo connectionInfo, TaskImpl<CodedMessage> task) {
        this.connectionInfo = connectionInfo;
        this.task = task;
    }

    @Override
    public final void onSuccess(Task<?> t, Object result) {
        if (result instanceof CodedMessage) {
            task.trySetResult((CodedMessage) result);
        } else {
            task.trySetResult(new CodedMessage(0, connectionInfo.pod));
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        task.trySetException(error);
    }

    @Override
    public final void onComplete(Task<?> t) {
        task.trySetCompleted();
    }
}

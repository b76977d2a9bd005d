package app.chat.manager;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the failure of a sent chat message: the send task fails with it.
 */
public final class SendFailureListener implements Task.FailureListener {
    public final TaskImpl task;

    public SendFailureListener(TaskImpl task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Throwable error) {
        task.trySetException(error);
    }
}

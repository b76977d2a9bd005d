package app.chat.service;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the hand-over of the failure of a chat bot button choice to the task the caller holds.
 */
public final class SelectWindowButtonFailure implements Task.FailureListener {
    public final TaskImpl task;

    public SelectWindowButtonFailure(TaskImpl task) {
        this.task = task;
    }

    @Override
    public final void onFailure(Throwable error) {
        task.trySetException(error);
    }
}

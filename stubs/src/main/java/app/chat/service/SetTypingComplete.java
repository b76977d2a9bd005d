package app.chat.service;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the hand-over of the complete of a typing notice to the task the caller holds.
 */
public final class SetTypingComplete implements Task.CompleteListener {
    public final TaskImpl task;

    public SetTypingComplete(TaskImpl task) {
        this.task = task;
    }

    @Override
    public final void onComplete(Task<?> t) {
        task.trySetCompleted();
    }
}

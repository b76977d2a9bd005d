package app.chat.service;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the hand-over of the complete of the typed-text preview to the task the caller holds.
 */
public final class SendTypingTextComplete implements Task.CompleteListener {
    public final TaskImpl task;

    public SendTypingTextComplete(TaskImpl task) {
        this.task = task;
    }

    @Override
    public final void onComplete(Task<?> t) {
        task.trySetCompleted();
    }
}

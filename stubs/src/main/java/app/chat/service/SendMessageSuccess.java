package app.chat.service;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the hand-over of the success of a sent message to the task the caller holds.
 */
public final class SendMessageSuccess implements Task.SuccessListener<Object> {
    public final TaskImpl task;

    public SendMessageSuccess(TaskImpl task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Task<?> t, Object result) {
        task.trySetResult(result);
    }
}

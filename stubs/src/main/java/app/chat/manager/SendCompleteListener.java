package app.chat.manager;

import app.chat.model.SensitiveDataResult;
import app.tasks3.Task;
import app.tasks3.TaskImpl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the completion of a sent chat message: the send task gets the scrubbed text.
 */
public final class SendCompleteListener implements Task.CompleteListener {
    public final TaskImpl task;
    public final SensitiveDataResult result;

    public SendCompleteListener(TaskImpl task, SensitiveDataResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void onComplete(Task<?> t) {
        task.trySetResult(result.scrubbedText);
        task.trySetCompleted();
    }
}

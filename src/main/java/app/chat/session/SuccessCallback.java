/*
 * Success listener for the verification task. It connects the handler's shared httpClient using
 * the title of the result.
 */
package app.chat.session;

import app.tasks3.Task;
import chat.session.Ranked;

public final class SuccessCallback implements Task.SuccessListener {
    public final SessionStateHandler handler;

    public SuccessCallback(SessionStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(Task task, Object result) {
        // The cast throws ClassCastException if the task's result is not a Ranked.
        Ranked ranked = (Ranked) result;
        handler.httpClient.connect(ranked.getTitle());
    }
}

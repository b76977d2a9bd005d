/*
 * Forwards a successful task's result, cast to Presenter, to the ResultCallback given at
 * construction; a result of any other type throws ClassCastException.
 */
package listeners;

import knowledge.ui.Presenter;
import app.tasks3.Task;

public final class ChatResultCallback implements Task.SuccessListener {

    public final SalesforceHelper.ResultCallback handler;

    public ChatResultCallback(SalesforceHelper.ResultCallback resultCallback) {
        this.handler = resultCallback;
    }

    @Override
    public final void onSuccess(Task task, Object obj) {
        Presenter presenter = (Presenter) obj;
        this.handler.onResult(presenter);
    }
}

package chat.ui.presenter;

import app.tasks3.Task;
import chat.ui.model.MenuSelection;

/**
 * Shows the user's menu choice again once the server has taken it.
 */
public class SelectionResultHandler implements Task.SuccessListener<Object> {

    public final ChatSession session;
    public final MenuSelection selection;

    public SelectionResultHandler(ChatSession session, MenuSelection selection) {
        this.session = session;
        this.selection = selection;
    }

    @Override
    public void onSuccess(Task<?> task, Object result) {
        session.messageFeed.update(selection);
    }
}

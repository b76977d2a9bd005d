package chat.ui.presenter;

import app.tasks3.Task;
import chat.ui.model.ChatMenu;
import chat.ui.model.MenuSelection;

/**
 * When sending a menu choice ends, shows the answered (disabled) menu and the choice again.
 */
public class SelectionCompleteHandler implements Task.CompleteListener {

    public final ChatSession session;
    public final ChatMenu menu;
    public final MenuSelection selection;

    public SelectionCompleteHandler(ChatSession session, ChatMenu menu, MenuSelection selection) {
        this.session = session;
        this.menu = menu;
        this.selection = selection;
    }

    @Override
    public void onComplete(Task<?> task) {
        session.messageFeed.update(menu);
        session.messageFeed.update(selection);
    }
}

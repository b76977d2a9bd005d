package chat.ui.presenter;

import chat.ui.model.ChatMenu;

/**
 * Sends the item chosen from a chat bot menu through the chat screen's session.
 */
public class MenuCallback implements ChatMenu.Callback {

    public final ChatSession session;

    public MenuCallback(ChatSession session) {
        this.session = session;
    }
}

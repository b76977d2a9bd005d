package app.chat.listener;

import app.tasks3.Task;
import chat.session.ChatButton;
import chat.session.Checkable;
import chat.session.ChoiceItem;
import chat.session.ConnectionState;
import chat.session.IndexedLabel;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the chat client's public calls: send and type, choose from the chat bot's menus
 * and buttons, end the session, register listeners and read the lifecycle state.
 */
public interface ChatApi {
    Task<Checkable> sendMessage(String text);

    Task<Void> setTyping(boolean isTyping);

    Task<Void> selectFooterMenuItem(ChoiceItem item);

    Task<Void> selectWindowButton(ChatButton button);

    Task<Void> selectWindowMenuItem(IndexedLabel item);

    void endSession();

    Task<Void> sendTypingText(String text);

    ChatApi addChatListener(GeneralListener listener);

    ChatApi addFileListener(FileListener fileListener);

    ChatApi addSessionListener(SessionStateListener listener);

    ChatApi addStatusListener(StatusListener listener);

    ConnectionState getLifecycleState();
}

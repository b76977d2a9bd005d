package tg;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the listener of chat bot menus and buttons.
 */
public interface b_2 {
    void B(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage chatButton);

    void J(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuMessage chatWindowMenu);

    void t(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuMessage chatFooterMenu);
}

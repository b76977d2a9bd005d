package app.chat;

import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuMessage;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuMessage;

/**
 * Hears the chat bot's messages (button choices, window menus, footer menus) and plain text.
 */
public interface MessageListener {
    void onChoiceMessage(ChatWindowButtonMenuMessage message);
    void onOptionsMessage(ChatWindowMenuMessage message);
    void onAgentMessage(ChatFooterMenuMessage message);
    void onPlainText(String text);
}

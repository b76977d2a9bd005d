/*
 * Callbacks for chat session events. Each bot message callback receives one of the chat library's
 * bot message types, and the session start callback receives the session's id.
 */
package app.chat.listener;

import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuMessage;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuMessage;

/**
 * Hears chat bot messages and the start of the chat session.
 */
public interface MessageListener {
    void onBotMessageReceived(ChatWindowButtonMenuMessage message);
    void onChatSessionStarted(String sessionId);
    void onBotMessageFailed(ChatWindowMenuMessage botMessageFailure);
    void onBotMessageUpdated(ChatFooterMenuMessage botMessageUpdate);
}

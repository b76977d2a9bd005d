package app.chat.listener;

import agent.AgentInfo;
import app.chat.model.ChatRequestError;

/**
 * Hears the course of a chat request and the agent's typing.
 */
public interface GeneralListener {
    void onChatRequestSent(AgentInfo agentInfo);
    void onConnected();
    void onChatRequestFailed(ChatRequestError chatRequestError);
    void onMessageSent(String message);
    void onChatRequestIdChanged(String chatRequestId);
    void onAgentTypingChanged(boolean isTyping);
    void onChatRequestCompleted(AgentInfo agentInfo);
}

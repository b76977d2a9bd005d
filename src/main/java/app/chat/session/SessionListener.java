/*
 * Callbacks for agent events and status, typing, text, file notices, availability and chat end.
 * SessionEventDispatcher relays each one to every registered SessionListener.
 */
package app.chat.session;

import agent.AgentInfo;
import app.agent.AgentStatus;

public interface SessionListener {
    void onAgentEvent(AgentInfo agentInfo);
    void onChatEnded();
    void onAgentStatus(AgentStatus agentStatus);
    void onTextMessage(String text);
    void onTypingEvent(AgentInfo agentInfo);
    void onFileNotice(String notice);
    void onAvailabilityChanged(boolean available);
}

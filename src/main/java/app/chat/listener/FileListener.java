package app.chat.listener;

import app.chat.files.AgentFile;
import chat.session.RequestStatus;

/**
 * Hears the agent's file requests and the status of the agent's messages.
 */
public interface FileListener {
    void onAgentMessageReceived(RequestStatus status);
    void onAgentFileReceived(AgentFile agentFile);
}

package app.chat.listener;

import chat.session.ConnectionState;
import chat.session.EndReason;

/**
 * Hears the chat session's connection state and its end.
 */
public interface SessionStateListener {
    void onSessionEnded(EndReason endReason);
    void onLifecycleChanged(ConnectionState lifeCycleState);
}

package state;

import android.app.Activity;

import chat.session.ConnectionState;

/**
 * Stand-in for the chat UI of the service SDK (not served; no remote chat): a chat UI session: its connection state, its start and stop, and the activity it shows in.
 */
public interface ChatSessionState {
    ConnectionState getConnectionState();

    void start();

    void stop();

    void attachActivity(Activity activity);
}

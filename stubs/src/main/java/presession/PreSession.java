package presession;

import android.app.Activity;

import activities.ActivityListeners;
import chat.session.ConnectionState;
import session.ChatSession;
import state.ChatSessionState;

/**
 * Stand-in for the chat UI of the service SDK (not served; no remote chat): the chat UI before a chat is requested: it only keeps the activity it is shown in.
 */
public final class PreSession implements ChatSessionState {
    public final ChatSession transport;
    public final ActivityListeners listeners;
    public Activity activity;

    public PreSession(ChatSession transport, ActivityListeners listeners) {
        this.transport = transport;
        this.listeners = listeners;
    }

    @Override
    public ConnectionState getConnectionState() {
        return ConnectionState.Ready;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }
}

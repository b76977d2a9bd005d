/*
 * Holds a chat session's connection state and its UI parts; start runs the timer, tracks a
 * no-agent event and ends at once in Disconnected, as stop does, while attachActivity only stores
 * the activity.
 */
package livesession;

import android.app.Activity;

import activities.ActivityListeners;
import callbacks.DefaultSessionReady;
import chat.session.ConnectionState;
import minimize.MinimizedController;
import session.ChatSession;
import state.ChatSessionState;
import timing.SessionTimer;
import tracking.EventTracker;
import uisettings.UiSettings;

/**
 * Stand-in for the chat UI of the service SDK (not served; no remote chat): the chat UI while a chat is requested; with no chat server no agent answers, so a started session goes straight to Disconnected.
 */
public final class LiveSession implements ChatSessionState {
    public final UiSettings settings;
    public final MinimizedController.Builder pageFactory;
    public final ActivityListeners listeners;
    public final EventTracker tracker;
    public final SessionTimer timer;
    public final ChatSession transport;
    public final DefaultSessionReady ready;
    public ConnectionState connectionState;
    public Activity activity;

    public LiveSession(UiSettings settings, MinimizedController.Builder pageFactory, ActivityListeners listeners,
            EventTracker tracker, SessionTimer timer, ChatSession transport, ConnectionState connectionState,
            DefaultSessionReady ready) {
        this.settings = settings;
        this.pageFactory = pageFactory;
        this.listeners = listeners;
        this.tracker = tracker;
        this.timer = timer;
        this.transport = transport;
        this.connectionState = connectionState;
        this.ready = ready;
    }

    @Override
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    @Override
    public void start() {
        if (timer != null) {
            timer.start();
        }
        if (tracker != null) {
            tracker.track("CHAT_NO_AGENT_AVAILABLE");
        }
        connectionState = ConnectionState.Disconnected;
        if (timer != null) {
            timer.stop();
        }
    }

    @Override
    public void stop() {
        connectionState = ConnectionState.Disconnected;
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }
}

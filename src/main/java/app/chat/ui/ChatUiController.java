/*
 * Switches chat between a pre-session state and a live session as activities are attached. The
 * constructor registers the controller with the config's activity listeners and starts with a
 * LiveSession if sessionReady is set, or a PreSession otherwise. onActivityAttached replaces a
 * PreSession with a started LiveSession when an activity other than the chat feed or pre-chat
 * screen attaches. resumeSession stops the current state, does the same swap and hands over the
 * held activity if one is present.
 */
package app.chat.ui;

import android.app.Activity;

import com.salesforce.android.chat.ui.internal.chatfeed.ChatFeedActivity;
import com.salesforce.android.chat.ui.internal.prechat.PreChatActivity;

import activities.ActivityListeners;
import app.activity.holder.NullActivityHolder;

import callbacks.DefaultSessionReady;

import livesession.LiveSession;

import minimize.MinimizedController;

import presession.PreSession;

import session.ChatSession;

import state.ChatSessionState;

import chat.session.ConnectionState;

import timing.SessionTimer;

import tracking.EventTracker;

import uisettings.UiSettings;

import app.holder.ActivityHolder;

public final class ChatUiController implements ActivityListeners.Listener {
    /**
     * Starts as the shared NONE holder; in the shown code only resumeSession assigns a new holder.
     */
    public NullActivityHolder<Activity> activity = (NullActivityHolder<Activity>) NullActivityHolder.NONE;
    public final ChatUiConfig config;
    public ChatSessionState chatSession;

    public ChatUiController(ChatUiConfig chatUiConfig) {
        config = chatUiConfig;
        // Registration happens before either branch, so config.listeners must be set before the
        // controller is built.
        config.listeners.registered.add(this);
        if (config.sessionReady) {
            rebuildSession();
        } else {
            ChatSession transport = config.transport;
            ActivityListeners listeners = config.listeners;
            chatSession = new PreSession(transport, listeners);
        }
    }

    public final void rebuildSession() {
        ChatSessionState state = chatSession;
        // A new LiveSession keeps the previous state's connection state. When there is no previous
        // state, as on the ready path of the constructor, it starts from Ready.
        ConnectionState connectionState = state != null ? state.getConnectionState() : ConnectionState.Ready;
        ChatUiConfig config = this.config;
        chatSession = new LiveSession(config.settings, config.pageFactory, config.listeners, config.tracker, config.timer, config.transport, connectionState, new DefaultSessionReady());
    }

    public final void resumeSession() {
        // The current state is stopped even when it is already a LiveSession; in that case no new
        // session is built and the stopped one stays in place.
        chatSession.stop();
        if (chatSession instanceof PreSession) {
            rebuildSession();
            ActivityHolder<Activity> pendingActivity = activity;
            if (pendingActivity != null && pendingActivity.isPresent()) {
                Activity activity = this.activity.get();
                this.activity = new NullActivityHolder<>(activity);
                // The activity is attached but start is not called here, unlike in
                // onActivityAttached.
                chatSession.attachActivity(activity);
            }
        }
    }

    @Override
    public final void onActivityAttached(Activity activity) {
        // Chat feed and pre-chat activities are ignored, and so is any attach once the state is no
        // longer a PreSession. The swap therefore happens at most once per PreSession.
        if (chatSession instanceof PreSession && !(activity instanceof ChatFeedActivity) && !(activity instanceof PreChatActivity)) {
            rebuildSession();
            chatSession.attachActivity(activity);
            chatSession.start();
        }
    }

    /**
     * Plain mutable holder of everything the controller passes to its session states; it has no
     * defaults or checks.
     */
    public static final class ChatUiConfig {
        public ActivityListeners listeners;
        public UiSettings settings;
        public MinimizedController.Builder pageFactory;
        public boolean sessionReady;
        public SessionTimer timer;
        public EventTracker tracker;
        public ChatSession transport;
    }
}

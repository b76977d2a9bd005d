package app.chat.service;

import android.content.Context;

import app.chat.listener.SessionStateListener;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the binding to the chat service; the stand-in binds to no service.
 */
public final class ChatServiceConnector {
    public Broadcaster broadcaster;
    public boolean bound;

    public final void bind(Context context) {
        bound = true;
    }

    public final void unbind(Context context) {
        bound = false;
    }

    /**
     * Hears the chat service's session and lifecycle events.
     */
    public interface Broadcaster extends SessionStateListener {
    }
}

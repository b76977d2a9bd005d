package messaging.registry;

/**
 * The chat server session's registry of listeners: each one added hears the session's messages,
 * state changes and errors through the hub.
 */
public class SessionRegistry {

    public final ListenerHub hub = new ListenerHub();

    public void addListener(SessionListener listener) {
        hub.listeners.add(listener);
    }
}

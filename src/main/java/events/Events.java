package events;

/**
 * Listener types for app events.
 */
public final class Events {

    private Events() {
    }

    /**
     * Told that an event happened; the event carries no data.
     */
    public interface EventListener {
        void onEvent();
    }
}

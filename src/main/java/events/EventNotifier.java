package events;

/**
 * Notifies its listeners of app events.
 */
public interface EventNotifier {

    /**
     * The type a shared callback registers as to hear of events.
     */
    interface Listener {
    }
}

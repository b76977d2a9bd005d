package app.network2;

/**
 * Represents the current state of the network.
 */
public enum NetworkState {
    UNKNOWN,
    CONNECTED,
    SWITCHING,
    DISCONNECTED
}

package session;

/**
 * The connection state of a chat server session, in the order a session passes through them.
 */
public enum SessionState {
    Ready,
    Connecting,
    Connected,
    Ending,
    Disconnected
}

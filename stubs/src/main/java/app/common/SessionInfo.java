package app.common;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the chat server session a request belongs to: its id and its token.
 */
public final class SessionInfo {
    public final Object sessionId;
    public final Object sessionToken;

    public SessionInfo(Object sessionId, Object sessionToken) {
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
    }
}

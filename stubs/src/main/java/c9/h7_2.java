package c9;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the event of a chat server session created: its session id (c).
 */
public final class h7_2 {
    public final Object c;

    public h7_2(Object sessionId) {
        this.c = sessionId;
    }
}

package ck;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat connection's clock: it tells the time in milliseconds.
 */
public final class b_2 {
    public final long a() {
        return System.currentTimeMillis();
    }
}

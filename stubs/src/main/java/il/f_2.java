package il;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat session factory's helpers.
 */
public final class f_2 {
    /**
     * Builds nothing while no server session exists.
     */
    public static final class b_2 {
    }
}

package pc;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for a chat bot event: its name (a).
 */
public final class b_2 {
    public final String a;

    public b_2(String name) {
        this.a = name;
    }
}

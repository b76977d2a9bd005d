package nh;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for a chat bot's rich message: its type (a) and body (b).
 */
public final class b_2 {
    public final String a;
    public final String b;

    public b_2(String type, String body) {
        this.a = type;
        this.b = body;
    }
}

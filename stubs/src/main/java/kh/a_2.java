package kh;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for an agent of the chat: name (a), id (b) and whether it is a chat bot (d).
 */
public final class a_2 {
    public final String a;
    public final String b;
    public final boolean d;

    public a_2(String name, String id, boolean bot) {
        this.a = name;
        this.b = id;
        this.d = bot;
    }
}

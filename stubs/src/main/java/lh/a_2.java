package lh;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the handler of the server's chat messages.
 */
public final class a_2 {
    public final kh.c_2 a;

    public a_2(a_3 builder) {
        this.a = builder.a;
    }

    public static final class a_3 {
        public kh.c_2 a;
    }
}

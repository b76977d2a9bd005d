package eh;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the controller of a running chat: the organization, the connection and the executor it sends on.
 */
public final class f_2 {
    public final String a;
    public final ck.d_2 b;
    public final dh.b_2 c;
    public final ch.f_2.b_2 d;
    public final il.d_2 e;

    public f_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
    }

    public static final class a_2 {
        public String a;
        public ck.d_2 b;
        public dh.b_2 c;
        public ch.f_2.b_2 d;
        public il.d_2 e;
    }
}

package eh;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the factory of chat server sessions; none is made without a server.
 */
public final class c_2 {
    public final ck.d_2 a;
    public final ek.b_2 b;
    public final dh.b_2 c;

    public c_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }

    public static final class a_2 {
        public ck.d_2 a;
        public ek.b_2 b;
        public dh.b_2 c;
        public gh.h_2 d;
        public kh.c_2 e;
        public il.f_2.b_2 f;
        public lh.a_2 g;
    }
}

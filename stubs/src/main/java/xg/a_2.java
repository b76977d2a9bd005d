package xg;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the provider of agent availability; with no server no agent is available.
 */
public final class a_2 {
    public final ck.d_2 a;
    public final ek.b_2 b;
    public final dh.b_2 c;

    public a_2(a_3 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
    }

    /**
     * Tells the agent listeners that no agent is available.
     */
    public final void a() {
        for (tg.j_2 listener : c.c) {
            listener.k(false);
        }
    }

    public static final class a_3 {
        public ck.d_2 a;
        public ek.b_2 b;
        public dh.b_2 c;
        public g1.c_2 d;
    }
}

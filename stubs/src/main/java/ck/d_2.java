package ck;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat connection: the service and HTTP client it runs on and the affinity interceptors registered with it.
 */
public final class d_2 {
    public final Context a;
    public final ck.a_2 b;
    public final List<fk.a_2> d = new ArrayList<>();

    public d_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }

    /**
     * Registers an interceptor to be told the server's affinity token.
     */
    public final void c(fk.a_2 interceptor) {
        d.add(interceptor);
    }

    public static final class a_2 {
        public Context a;
        public ck.a_2 b;

        public final d_2 a() {
            return new d_2(this);
        }
    }
}

package ek;

import android.content.Context;

import java.io.IOException;

import app.tasks3.TaskImpl;
import operations.Operation;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat request executor: each request fails at once with "no chat server".
 */
public final class b_2 {
    public final Context a;
    public final ck.d_2 b;

    public b_2(c_2 builder) {
        this.a = builder.a;
        this.b = builder.d;
    }

    public final <T> TaskImpl<T> a(Operation request, Class<T> responseType) {
        return TaskImpl.forException(new IOException("no chat server"));
    }

    public static final class c_2 {
        public Context a;
        public ck.d_2 d;

        public final b_2 a() {
            return new b_2(this);
        }
    }
}

package ck;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat HTTP client: the pod, the JSON reader and the interceptors it was built with.
 */
public final class a_2 {
    public final String a;
    public final Gson b;
    public final ck.b_2 c;
    public final Interceptor[] d;

    public a_2(a_3 builder) {
        this.a = builder.a;
        this.b = (builder.f != null ? builder.f : new GsonBuilder()).create();
        this.c = builder.e;
        this.d = builder.g != null ? builder.g : new Interceptor[0];
    }

    public static final class a_3 {
        public String a;
        public ck.b_2 e;
        public GsonBuilder f;
        public Interceptor[] g;

        public final a_2 a() {
            return new a_2(this);
        }
    }
}

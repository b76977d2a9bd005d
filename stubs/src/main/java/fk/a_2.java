package fk;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the interceptor that sends the chat server's affinity token with each request once it is known.
 */
public final class a_2 implements Interceptor {
    public volatile String a;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (a != null) {
            request = request.newBuilder().header("x-rendavan-affinity", a).build();
        }
        return chain.proceed(request);
    }
}

package api;

import android.content.Context;

import concurrency.ExecutorWrapper;

/**
 * Runs the chat service's HTTP requests on its executor, under the session kept in the session
 * store.
 */
public final class HttpClient {

    public final Context context;
    public final SessionStore sessionStore;
    public final ExecutorWrapper executor;

    public HttpClient(Builder builder) {
        this.context = builder.context;
        this.sessionStore = builder.sessionStore;
        this.executor = builder.executor;
    }

    public static final class Builder {
        public Context context;
        public SessionStore sessionStore;
        public ExecutorWrapper executor;
    }
}

package api;

/**
 * The chat service's API calls, sent through the module's HTTP client under its session store.
 */
public final class ApiService {

    public final SessionStore sessionStore;
    public final HttpClient httpClient;

    public ApiService(Builder builder) {
        this.sessionStore = builder.sessionStore;
        this.httpClient = builder.httpClient;
    }

    public static final class Builder {
        public SessionStore sessionStore;
        public HttpClient httpClient;
    }
}

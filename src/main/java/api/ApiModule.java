/*
 * Holds the parts a Builder supplies. The constructor copies each of the builder's six fields, so
 * setting a builder field afterwards does not change a module already built.
 */
package api;

import android.content.Context;

/**
 * The chat session's network parts: session store, HTTP client, content API and API service.
 */
public final class ApiModule {

    public final Context context;
    public final String baseUrl;
    public final SessionStore sessionStore;
    public final HttpClient httpClient;
    public final ContentApi contentApi;
    public final ApiService apiService;

    /**
     * No field is checked here, so any part left unset on the builder stays null in the module.
     */
    public ApiModule(Builder builder) {
        this.context = builder.context;
        this.baseUrl = builder.baseUrl;
        this.sessionStore = builder.sessionStore;
        this.httpClient = builder.httpClient;
        this.contentApi = builder.contentApi;
        this.apiService = builder.apiService;
    }

    public static final class Builder {
        public Context context;
        public String baseUrl;
        public SessionStore sessionStore;
        public HttpClient httpClient;
        public ContentApi contentApi;
        public ApiService apiService;
    }
}

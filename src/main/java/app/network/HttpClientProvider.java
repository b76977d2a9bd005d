package app.network;

import okhttp3.OkHttpClient;

/**
 * Holds the HTTP client shared by the clients that create one on first use.
 */
public final class HttpClientProvider {

    private static HttpClientProvider instance;

    public OkHttpClient httpClient;

    private HttpClientProvider() {
    }

    public static synchronized HttpClientProvider getInstance() {
        if (instance == null) {
            instance = new HttpClientProvider();
        }
        return instance;
    }
}

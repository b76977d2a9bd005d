package net.ellazo;

import okhttp3.OkHttpClient;

/**
 * Entry point for the app's shared HTTP client, the one the REST interface is built on.
 */
public interface NetworkEntryPoint {
    OkHttpClient httpClient();
}

/*
 * Holds an OkHttp client as a ResponseSource; nothing else is done with it here.
 */
package app.http;

import api.ResponseSource;

import okhttp3.OkHttpClient;

public final class ResponseHolder implements ResponseSource {

    public final OkHttpClient delegate;

    public ResponseHolder(OkHttpClient delegate) {
        this.delegate = delegate;
    }
}

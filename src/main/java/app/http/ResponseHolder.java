package app.http;

import api.ResponseSource;

import hx.y_2;

public final class ResponseHolder implements ResponseSource {

    /**
     * Holds the response object unchanged.
     */
    public final y_2 delegate;

    public ResponseHolder(y_2 delegate) {
        this.delegate = delegate;
    }
}

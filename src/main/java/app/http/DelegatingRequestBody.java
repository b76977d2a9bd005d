/*
 * Adapts an existing OkHttp RequestBody to ProgressRequestBody. The content type, the length and
 * the written bytes all come from the wrapped body, while the parent's writeTo decides whether the
 * sink is wrapped for progress counting.
 */
package app.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class DelegatingRequestBody extends ProgressRequestBody {

    public final RequestBody body;

    public DelegatingRequestBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public final void writeBody(BufferedSink sink) throws IOException {
        // Receives the progress-wrapped sink when a listener is set, so the wrapped body's bytes
        // are counted.
        body.writeTo(sink);
    }

    /* ********************************************************************************************
     * RequestBody
     */

    @Override
    public final MediaType contentType() {
        return body.contentType();
    }

    @Override
    public final long contentLength() throws IOException {
        return body.contentLength();
    }
}

/*
 * Holds an OkHttp response body so it can be closed through Closeable, for example in
 * try-with-resources.
 */
package app.http;

import java.io.Closeable;

import okhttp3.ResponseBody;

public final class ResponseBodyHolder implements Closeable {

    public final ResponseBody body;

    public ResponseBodyHolder(ResponseBody body) {
        this.body = body;
    }

    @Override
    public final void close() {
        body.close();
    }
}

package api;

import java.io.Closeable;

import okhttp3.Headers;

/**
 * An HTTP response: its status code, headers, body and the request it answers. Closing it
 * releases the body.
 */
public interface ResponseData extends Closeable {
    int getCode();

    Headers getHeaders();

    Closeable getBody();

    RequestSource getRequest();

    @Override
    void close();
}

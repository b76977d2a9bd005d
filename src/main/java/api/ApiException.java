package api;

import java.io.IOException;

/**
 * A request that the service answered with a status other than 2xx: the status code and the body
 * it sent (null when it sent none).
 */
public final class ApiException extends IOException {
    public final int code;
    public final String body;

    public ApiException(int code, String body) {
        super("HTTP " + code);
        this.code = code;
        this.body = body;
    }
}

package network;

import okhttp3.Request;

/**
 * An HTTP request to the case service and the type its JSON answer is read into.
 */
public final class ApiRequest {
    public final Request request;
    public final Class<?> responseType;

    public ApiRequest(Request request, Class<?> responseType) {
        this.request = request;
        this.responseType = responseType;
    }
}

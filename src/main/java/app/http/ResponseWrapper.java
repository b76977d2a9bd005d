/*
 * Exposes an OkHttp Response through ResponseData. The code, the headers and the string form come
 * straight from the response, while the body and the request are each wrapped anew on every call.
 */
package app.http;

import api.ResponseData;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseWrapper implements ResponseData {

    public final Response response;

    public ResponseWrapper(Response response) {
        this.response = response;
    }

    @Override
    public final void close() {
        // Closing the response also closes its body, so a body holder taken earlier is closed
        // along with it.
        response.close();
    }

    @Override
    public final ResponseBodyHolder getBody() {
        final ResponseBody body = response.body();
        // Each call returns a new holder around the same body, and closing any of them closes that
        // one body.
        return new ResponseBodyHolder(body);
    }

    @Override
    public final Headers getHeaders() {
        return response.headers();
    }

    @Override
    public final RequestWrapper getRequest() {
        final Request request = response.request();
        // A new wrapper is made on each call; it shares the response's request object.
        return new RequestWrapper(request);
    }

    @Override
    public final String toString() {
        return response.toString();
    }

    /* ********************************************************************************************
     * ResponseData
     */

    @Override
    public final int getCode() {
        return response.code();
    }
}

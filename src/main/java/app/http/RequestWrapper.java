/*
 * Wraps an OkHttp Request as a RequestSource, either given directly or built from the OkHttp
 * builder that RequestBuilder holds.
 */
package app.http;

import api.RequestBuilderSource;
import api.RequestSource;

import okhttp3.Request;

public final class RequestWrapper implements RequestSource {

    public Request request;

    public RequestWrapper(Request request) {
        this.request = request;
    }

    /* ********************************************************************************************
     * Builder
     */

    public static final class RequestBuilder implements RequestBuilderSource {

        public final Request.Builder builder = new Request.Builder();
    }

    public RequestWrapper(RequestBuilder builder) {
        // OkHttp's build throws IllegalStateException if no URL was set on the builder.
        this.request = builder.builder.build();
    }

    /* ********************************************************************************************
     * Request
     */
    @Override
    public final String toString() {
        // Delegates to the wrapped OkHttp request.
        return request.toString();
    }
}

package app.events;

import retrofit2.Response;

/**
 * Holds one Response as an event payload.
 */
public final class GoogleLoginFailedEvent {

    public final Response response;

    public GoogleLoginFailedEvent(Response apiResponse) {
        this.response = apiResponse;
    }
}

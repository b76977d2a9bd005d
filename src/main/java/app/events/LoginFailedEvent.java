package app.events;

import retrofit2.Response;

/**
 * Holds one Response as an event payload.
 */
public final class LoginFailedEvent {

    public final Response response;

    public LoginFailedEvent(Response apiResponse) {
        this.response = apiResponse;
    }
}

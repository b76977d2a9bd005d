package app.events;

import retrofit2.Response;

/**
 * Holds one Response as an event payload.
 */
public final class FacebookLoginFailedEvent {

    public final Response response;

    public FacebookLoginFailedEvent(Response apiResponse) {
        this.response = apiResponse;
    }
}

package app.events;

import retrofit2.Response;

/**
 * Pairs an Response with two strings as one event payload.
 */
public final class PriceRequest {

    public final Response response;
    public final String text;
    public final String otherText;

    public PriceRequest(Response apiResponse, String text, String otherText) {
        this.response = apiResponse;
        this.text = text;
        this.otherText = otherText;
    }
}

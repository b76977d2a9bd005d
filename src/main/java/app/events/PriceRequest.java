package app.events;

import retrofit2.Response;

/**
 * Pairs an Response with two strings as one event payload.
 */
public final class PriceRequest {

    public final Response price;
    public final String currency;
    public final String token;

    public PriceRequest(Response apiResponse, String text, String otherText) {
        this.price = apiResponse;
        this.currency = text;
        this.token = otherText;
    }
}

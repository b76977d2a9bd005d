package app.events;

import retrofit2.Response;

/**
 * Holds one Response as an event payload.
 */
public final class PriceHolderTwo {

    public final Response response;

    public PriceHolderTwo(Response apiResponse) {
        this.response = apiResponse;
    }
}

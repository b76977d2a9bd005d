package app.events;

import retrofit2.Response;

/**
 * Holds one Response as an event payload.
 */
public final class PriceHolderTwo {

    public final Response price;

    public PriceHolderTwo(Response apiResponse) {
        this.price = apiResponse;
    }
}

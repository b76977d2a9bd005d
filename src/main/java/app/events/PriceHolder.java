package app.events;

import retrofit2.Response;

/**
 * Holds one Response as an event payload.
 */
public final class PriceHolder {

    public final Response price;

    public PriceHolder(Response apiResponse) {
        this.price = apiResponse;
    }
}

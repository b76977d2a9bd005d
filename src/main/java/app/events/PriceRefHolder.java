package app.events;

import retrofit2.Response;

/**
 * Holds one Response as an event payload.
 */
public final class PriceRefHolder {

    public final Response response;

    public PriceRefHolder(Response apiResponse) {
        this.response = apiResponse;
    }
}

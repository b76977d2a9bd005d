package app.events;

import app.api.ApiResponse;

/**
 * Holds one ApiResponse as an event payload.
 */
public final class PriceHolderTwo {

    public final ApiResponse response;

    public PriceHolderTwo(ApiResponse apiResponse) {
        this.response = apiResponse;
    }
}

package app.events;

import app.api.ApiResponse;

/**
 * Holds one ApiResponse as an event payload.
 */
public final class PriceRefHolder {

    public final ApiResponse response;

    public PriceRefHolder(ApiResponse apiResponse) {
        this.response = apiResponse;
    }
}

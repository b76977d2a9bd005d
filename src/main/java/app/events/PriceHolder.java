package app.events;

import app.api.ApiResponse;

/**
 * Holds one ApiResponse as an event payload.
 */
public final class PriceHolder {

    public final ApiResponse response;

    public PriceHolder(ApiResponse apiResponse) {
        this.response = apiResponse;
    }
}

package app.events;

import app.api.ApiResponse;

/**
 * Pairs an ApiResponse with two strings as one event payload.
 */
public final class PriceRequest {

    public final ApiResponse response;
    public final String text;
    public final String otherText;

    public PriceRequest(ApiResponse apiResponse, String text, String otherText) {
        this.response = apiResponse;
        this.text = text;
        this.otherText = otherText;
    }
}

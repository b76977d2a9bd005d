package com.soltator.jsonModels;

/**
 * The answer to a user search received over the web socket.
 */
public class WebSocketSearchResponse {
    public WebSocketSearchResponsePayload payload;
}

package com.soltator.jsonModels;

/**
 * A user search request sent over the web socket.
 */
public class WebSocketSearchRequest {
    public String id;
    public WebSocketSearchRequestPayload payload;
}

package com.soltator.jsonModels;

/**
 * An address autocomplete request sent over the web socket.
 */
public class WebSocketAddressFinderRequest {
    public String id;
    public WebSocketAddressFinderRequestPayload payload;
}

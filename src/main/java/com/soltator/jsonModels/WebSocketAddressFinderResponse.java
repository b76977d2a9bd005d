package com.soltator.jsonModels;

import java.util.List;

/**
 * Address suggestions or an error, received over the web socket.
 */
public class WebSocketAddressFinderResponse {
    public List<AddressWSPayload> payload;
    public String error;
}

package com.soltator.jsonModels;

/**
 * The search text and the page asked for.
 */
public class WebSocketSearchRequestPayload {
    public String search;
    public int offset;
    public int limit;
}

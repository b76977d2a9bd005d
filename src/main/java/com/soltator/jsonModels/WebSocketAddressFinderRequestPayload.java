package com.soltator.jsonModels;

/**
 * The text typed and, when drilling down, the type and id of the suggestion chosen.
 */
public class WebSocketAddressFinderRequestPayload {
    public String value;
    public String address_type;
    public String drilldown_id;
}

package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * An address suggestion: the text shown, and either the address id or an id to drill down into.
 */
public class AddressWSPayload implements Serializable {
    public String address_id;
    public String address_type;
    public String display_text;
    public String drilldown_id;
}

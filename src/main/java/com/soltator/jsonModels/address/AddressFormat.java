package com.soltator.jsonModels.address;

import com.soltator.jsonModels.ShipTo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * How addresses are entered in one country: the form fields by key, which of them are shown for
 * shipping and billing, what to prefill, where the merchant ships to and the autocomplete service.
 */
public class AddressFormat implements Serializable {
    public LinkedHashMap<String, Field> fields;
    public DisplayFields display_fields;
    public Prefill prefill;
    public ShipTo ship_to;
    public AutocompleteFinder autocomplete_finder;

    /**
     * The field groups shown for the billing and for the shipping address.
     */
    public static class DisplayFields implements Serializable {
        public Billing billing;
        public Shipping shipping;
    }
}

package com.soltator.jsonModels.address;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A known address by field key, whether it was validated, and the customer's stored card.
 */
public class PrefillBase implements Serializable {
    public HashMap<String, String> address;
    public boolean validated;
    public Customer customer;
}

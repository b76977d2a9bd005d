package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The billing address of an order, structured and by form field key.
 */
public class Billing implements Serializable {
    public Address address;
    public HashMap<String, String> fullAddress;
    public String stripe_token;
    public PayPalPaymentOptions paypal;
}

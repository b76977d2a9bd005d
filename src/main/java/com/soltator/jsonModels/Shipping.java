package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.Address;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The shipping address of an order, structured and by form field key, and the email to send
 * updates to.
 */
public class Shipping implements Serializable {
    public Address address;
    public String email;
    public HashMap<String, String> fullAddress;
}

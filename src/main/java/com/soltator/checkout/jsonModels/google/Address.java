package com.soltator.checkout.jsonModels.google;

import java.io.Serializable;

/**
 * Gson model of an address in Google Pay's payment data; field names are the JSON keys.
 */
public class Address implements Serializable {
    public String name;
    public String address1;
    public String address2;
    public String address3;
    public String locality;
    public String administrativeArea;
    public String postalCode;
    public String countryCode;
    public String phoneNumber;
}

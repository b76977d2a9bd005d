package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * A postal address as sent to and from the user endpoints.
 */
public class Address implements Serializable {
    public String street;
    public String state;
    public String country;

    public String getStreet() {
        return street;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

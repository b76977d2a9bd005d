package com.soltator.databasemanager.othermodels;

/**
 * Countries the app treats specially, by country code.
 */
public enum Country {
    US("us");

    public final String countryCode;

    Country(String countryCode) {
        this.countryCode = countryCode;
    }
}

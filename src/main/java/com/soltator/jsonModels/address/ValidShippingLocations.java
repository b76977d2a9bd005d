/*
 * Gson model of the country and state lists allowed for shipping.
 */
package com.soltator.jsonModels.address;

public class ValidShippingLocations {

    public FieldListEntry country;
    public FieldListEntry state;
}

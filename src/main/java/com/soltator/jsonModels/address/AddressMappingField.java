package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;

/**
 * The meaning of an address form field, used to map it to and from outside address sources
 * (Stripe, Google Pay, the device location). The JSON values are the lower-case names.
 */
public enum AddressMappingField {
    @SerializedName("name")
    NAME,
    @SerializedName("street")
    STREET,
    @SerializedName("street2")
    STREET2,
    @SerializedName("city")
    CITY,
    @SerializedName("state")
    STATE,
    @SerializedName("postal_code")
    POSTAL_CODE,
    @SerializedName("country_code")
    COUNTRY_CODE,
    @SerializedName("email_address")
    EMAIL_ADDRESS,
    @SerializedName("phone_number")
    PHONE_NUMBER
}

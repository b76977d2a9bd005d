package com.soltator.jsonModels.address;

import com.google.gson.annotations.SerializedName;

/**
 * Stripe payment method types.
 */
public enum PaymentMethod {
    @SerializedName("card")
    CARD
}

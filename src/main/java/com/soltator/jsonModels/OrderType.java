package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

/**
 * What an order is for.
 */
public enum OrderType {
    @SerializedName("regular")
    REGULAR,
    @SerializedName("club")
    CLUB
}

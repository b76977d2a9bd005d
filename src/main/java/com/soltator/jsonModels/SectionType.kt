/*
 * Maps each JSON section type string to an enum constant through @SerializedName, so "wine_style"
 * becomes WINE_STYLE. Each constant also carries its raw string in type and a FilterCategory that
 * may be null.
 */
package com.soltator.jsonModels

import com.google.gson.annotations.SerializedName

import app.cards.FilterCategory

/**
 * Supported section types.
 */
enum class SectionType(val type: String, val filterType: FilterCategory?) {

    @SerializedName("wine_type")
    WINE_TYPE("wine_type", FilterCategory.TYPE),

    @SerializedName("food_pairing")
    FOOD_PAIRING("food_pairing", FilterCategory.PAIRING),

    @SerializedName("wine_style")
    WINE_STYLE("wine_style", FilterCategory.STYLE),

    /**
     * OFFER, GREAT_DEAL and AWARD carry a null filterType, so callers must handle the missing
     * category.
     */
    @SerializedName("offer")
    OFFER("offer", null),

    @SerializedName("region")
    REGION("region", FilterCategory.REGION),

    @SerializedName("great_deal")
    GREAT_DEAL("great_deal", null),

    @SerializedName("grape")
    GRAPE("grape", FilterCategory.GRAPE),

    @SerializedName("merchant")
    MERCHANT("merchant", FilterCategory.MERCHANT),

    @SerializedName("country")
    COUNTRY("country", FilterCategory.COUNTRY),

    @SerializedName("award")
    AWARD("award", null),
}

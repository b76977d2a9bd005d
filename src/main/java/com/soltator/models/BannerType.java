/*
 * The kinds of takeover banner, read from JSON by Gson.
 */
package com.soltator.models;

import com.google.gson.annotations.SerializedName;

/**
 * The kinds of takeover banner.
 */
public enum BannerType {
    /**
     * Gson reads and writes each constant by its lowercase JSON name.
     */
    @SerializedName("wine_promo")
    WINE_PROMO,
    @SerializedName("band_promo")
    BAND_PROMO,
    @SerializedName("deal_subscribe")
    DEAL_SUBSCRIBE,
    @SerializedName("survey")
    SURVEY
}

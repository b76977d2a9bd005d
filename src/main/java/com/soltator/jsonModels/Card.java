/*
 * Gson model of a card with a priority, a HomeCardType, optional vintage, user vintage, price and
 * message payloads, and a nested Metadata block. Every field is public and set directly by Gson,
 * so any key missing from the JSON leaves its field at null or 0.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import app.cards.HomeCardType;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class Card implements Serializable {
    @SerializedName("priority")
    public int priority;

    /**
     * This is read from the card_type_text key, so the text must match a HomeCardType constant;
     * for an unmatched value, Gson's enum adapter leaves the field null.
     */
    @SerializedName("card_type_text")
    public HomeCardType cardType;

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("user_vintage")
    public UserVintageBackend user_vintage;

    @SerializedName("price")
    public PriceAvailabilityResponse price;

    @SerializedName("metadata")
    public Metadata metadata;

    @SerializedName("message")
    public String message;

    /**
     * Metadata is Serializable so that it serializes along with the Serializable Card. Its boxed
     * Long fields keep an absent rank or wine id as null rather than 0.
     */
    public static class Metadata implements Serializable {
        @SerializedName("wishlisted_at")
        public Date wishlisted_at;

        @SerializedName("toplist")
        public TopListBackend toplist;

        @SerializedName("toplist_rank")
        public Long toplistRank;

        @SerializedName("wine_id")
        public Long wine_id;

        /**
         * Gson's built-in Locale adapter parses this from an underscore-separated string such as
         * en_US.
         */
        @SerializedName("locale")
        public Locale locale;

        @SerializedName("wine_style")
        public WineStyleBackend wine_style;

        @SerializedName("user_wine_style")
        public UserWineStyleBackend user_wine_style;

        @SerializedName("checkout_price")
        public CheckoutPriceBackend checkout_price;
    }
}

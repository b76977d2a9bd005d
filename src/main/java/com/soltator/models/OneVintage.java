/*
 * The adventure item for a single vintage. It is read from JSON by the id of that vintage.
 */
package com.soltator.models;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

/**
 * An adventure item that shows one vintage with its price.
 */
public class OneVintage extends ChapterContentItemBase {
    /**
     * Read from the JSON key vintage_id; the fields below have no key names set.
     */
    @SerializedName("vintage_id") public long vintageId;

    public Vintage vintage;
    public CheckoutPriceBackend checkoutPrice;
    public PriceAvailabilityType priceAvailabilityType;
    public boolean callComplete;
}

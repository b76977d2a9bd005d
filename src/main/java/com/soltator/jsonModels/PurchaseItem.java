/*
 * Describes one order line as read from JSON: the vintage and its image, the bottle count, and the
 * listed, unit and total prices.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An order line: the vintage, how many bottles and at which price.
 */
public class PurchaseItem implements Serializable {
    public VintageBackend vintage;
    public WineImageBackend image;
    /**
     * Gson maps bottle_count here, while the other fields keep their snake_case JSON names.
     */
    @SerializedName("bottle_count")
    public int bottleCount;
    public PriceListing price_listing;
    /**
     * Money values are BigDecimal so that amounts keep exact decimals.
     */
    public BigDecimal unit_price;
    public int unit_count;
    public BigDecimal total_amount;
}

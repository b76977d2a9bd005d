/*
 * Serializable price listing holding an id, a merchant and a price. Its getters create empty
 * merchant and price objects the first time they are accessed.
 */
package com.soltator.jsonModels;

import util.SqlBuilder;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.io.Serializable;

public class PriceListing implements Serializable {

    private static final long serialVersionUID = 3886228169386451991L;
    private String id;
    private MerchantBackend merchant;
    private PriceSpecial price;

    public String getId() {
        return id;
    }

    /**
     * Creates and stores an empty MerchantBackend when none exists, so this never returns null and
     * later calls return the same instance.
     */
    public MerchantBackend getMerchant() {
        if (merchant == null) {
            merchant = new MerchantBackend();
        }

        return merchant;
    }

    public PriceSpecial getPrice() {
        if (price == null) {
            price = new PriceSpecial();
        }

        return price;
    }

    /**
     * Reads the raw fields, so a merchant or price that was never fetched through its getter shows
     * as null.
     */
    @Override
    public String toString() {
        return SqlBuilder.newBuilder("PriceListing [id=").append(id).append(", merchant=")
                .append(merchant).append(", price=").append(price).append("]")
                .toString();
    }
}

package com.soltator.requestbodies;

import java.util.Currency;

/**
 * A price as sent with a user vintage: amount, currency and bottle size.
 */
public class Price {

    public double amount;
    public Currency currency;
    public long bottle_type_id;
    public int bottle_quantity;

    public Price(com.soltator.databasemanager.vivinomodels.Price price) {
        amount = price.getAmount();
        currency = price.getCurrency();
        bottle_type_id = price.getBottle_type_id();
        bottle_quantity = price.getBottle_quantity();
    }
}

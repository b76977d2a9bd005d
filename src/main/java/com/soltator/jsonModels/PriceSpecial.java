/*
 * Price plus a nullable inventory count, promotion, special-offer and minimum-quantity flags, and
 * a url.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.Price;

public class PriceSpecial extends Price {

    public Integer inventory_count;
    public boolean is_promoted;
    public boolean is_special_offer;
    public boolean quantity_is_minimum;
    public String url;
}

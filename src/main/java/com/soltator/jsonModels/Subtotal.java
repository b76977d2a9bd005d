package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

/**
 * The subtotal of buying a number of bottles at a price, with the order limits and the other
 * bottle sizes the price is offered in.
 */
public class Subtotal implements Serializable {
    public long requestedPriceId;
    public int bottleCount;
    public long bottleTypeId;
    public int minimumBottleCount;
    public int increment;
    public Currency currency;
    public float pricePerBottle;
    public Float pricePerLiter;
    public BigDecimal subtotalAmount;
    public boolean priceIncludesTax;
    public String promoMessage;
    public List<CheckoutPriceBackend> otherSizes;
}

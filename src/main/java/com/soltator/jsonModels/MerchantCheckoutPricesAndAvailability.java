package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import java.io.Serializable;
import java.util.List;

/**
 * The merchants selling a vintage with their checkout prices, and its price availability.
 */
public class MerchantCheckoutPricesAndAvailability implements Serializable {
    public List<MerchantWithCheckoutPrices> merchants_with_prices;
    public PriceAvailabilityBackend availability;
    public MarketBackend market;
}

package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.MarketBackend;

import java.io.Serializable;
import java.util.List;

/**
 * Checkout prices and availability of several vintages in one market.
 */
public class WineIndexCheckoutPricesAndAvailability implements Serializable {
    public List<MerchantCheckoutPricesAndAvailability> vintages;
    public MarketBackend market;
}

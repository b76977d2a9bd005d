package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.io.Serializable;
import java.util.Currency;
import java.util.Map;

/**
 * Prices and availability of several vintages, keyed by vintage id, in one market.
 */
public class PriceAvailabilityResponse implements Serializable {
    public MarketBackend market;
    public Map<Long, PriceAvailabilityBackend> vintages;

    /**
     * A market price of a vintage: the amount, the price it was discounted from, if any, and its
     * kind.
     */
    public static class Price implements Serializable {
        public long id;
        public float amount;
        public float discounted_from;
        public float discount_percent;
        public Currency currency;
        public PriceAvailabilityType type;
    }

    /**
     * The median price of a vintage and which kind of price it is the median of.
     */
    public static class Median implements Serializable {
        public float amount;
        public PriceAvailabilityType type;
    }
}

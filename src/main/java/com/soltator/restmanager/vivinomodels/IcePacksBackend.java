package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

/**
 * Whether a merchant ships with ice packs and at which prices.
 */
public class IcePacksBackend implements Serializable {
    public Support support;
    public List<Price> prices;

    public enum Support {
        NONE,
        FREE,
        PAID
    }

    public static class Price implements Serializable {
        public BigDecimal amount;
        public int bottles_ceiling;
        public Currency currency;
    }
}

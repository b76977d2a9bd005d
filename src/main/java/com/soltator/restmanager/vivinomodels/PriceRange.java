package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;
import java.util.Currency;

/**
 * Price range of a market: its whole span and the span selected by default, in currency.
 */
public class PriceRange implements Serializable {
    public Currency currency;
    public Range price_range;
    public Range defaults;
}

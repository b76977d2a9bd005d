package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

/**
 * Price availability of one vintage: its market price, the median price and which vintage (id and
 * year) the price is for.
 */
public class PriceAvailabilityBackend implements Serializable {
    public MyVintage vintage;
    public PriceAvailabilityResponse.Price price;
    public PriceAvailabilityResponse.Median median;

    public static class MyVintage implements Serializable {
        public long id;
        public String year;
    }
}

package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.Serializable;

/**
 * One explore match: the vintage and the price it was found at.
 */
public class MatchBackend implements Serializable {
    public VintageBackend vintage;
    public PriceAvailabilityResponse.Price price;
}

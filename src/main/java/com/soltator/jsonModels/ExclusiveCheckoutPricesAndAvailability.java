package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.io.Serializable;
import java.util.List;

/**
 * The exclusive checkout prices of a vintage.
 */
public class ExclusiveCheckoutPricesAndAvailability implements Serializable {
    public List<CheckoutPriceBackend> prices;
}

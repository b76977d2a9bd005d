package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The exclusive checkout prices of a vintage.
 */
public class ExclusiveCheckoutPricesAndAvailability implements Serializable {
    public ArrayList<CheckoutPriceBackend> prices;
}

package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;

/**
 * A deal: a vintage and its deal price.
 */
public class DealResponse implements Serializable {
    public VintageBackend vintage;
    public CheckoutPriceBackend price;
}

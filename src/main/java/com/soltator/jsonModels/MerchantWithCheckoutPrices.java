/*
 * Pairs one merchant with the checkout prices it offers, as one entry of a vintage's merchant
 * list.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A merchant and its checkout prices.
 */
public class MerchantWithCheckoutPrices implements Serializable {
    public MerchantBackend merchant;
    /**
     * Stays null if the JSON has no prices key.
     */
    public ArrayList<CheckoutPriceBackend> prices;
}

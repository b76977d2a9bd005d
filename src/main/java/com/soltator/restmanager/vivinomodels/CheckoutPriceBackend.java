package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.CheckoutPrice;

/**
 * A merchant's checkout price as sent by the server.
 */
public class CheckoutPriceBackend extends CheckoutPrice {
}

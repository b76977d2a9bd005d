/*
 * Wraps the PayPal redirect addresses that an order's billing carries.
 */
package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * PayPal payment options.
 */
public class PayPalPaymentOptions implements Serializable {
    public PayPalRedirectUrls redirect_urls;
}

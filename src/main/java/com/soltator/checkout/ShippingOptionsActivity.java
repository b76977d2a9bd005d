package com.soltator.checkout;

import checkout.BaseShippingOptionsActivity;

/**
 * Checkout-package entry point with all behaviour in BaseShippingOptionsActivity.
 */
public class ShippingOptionsActivity extends BaseShippingOptionsActivity {
}

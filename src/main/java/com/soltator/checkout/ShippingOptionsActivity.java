package com.soltator.checkout;

import app.checkout.InjectableShippingOptionsActivity;

/**
 * Checkout-package entry point with all behaviour in InjectableShippingOptionsActivity.
 */
public class ShippingOptionsActivity extends InjectableShippingOptionsActivity {
}

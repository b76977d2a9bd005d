package com.soltator.checkout;

import app.checkout.VCLinkInjectableActivity;

/**
 * Checkout-package entry point with all behaviour in VCLinkInjectableActivity.
 */
public class VCLinkActivity extends VCLinkInjectableActivity {
}

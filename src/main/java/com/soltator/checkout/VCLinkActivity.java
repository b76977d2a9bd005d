package com.soltator.checkout;

import checkout.FilterTabs;

/**
 * Checkout-package entry point with all behaviour in FilterTabs.
 */
public class VCLinkActivity extends FilterTabs {
}

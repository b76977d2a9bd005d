/*
 * Billing address screen; all behaviour comes from BillingAddressActivityBase.
 */
package com.soltator.checkout.activities;

import checkout.BillingAddressActivityBase;

public class BillingAddressActivity extends BillingAddressActivityBase {
}

package com.soltator.checkout.activities;

import checkout.BillingAddressActivityBase;
import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * Uses BillingAddressActivityBase unchanged under this package's name.
 */
public class BillingAddressActivity extends BillingAddressActivityBase {
    public SoltatorGoRestInterface billingRepository;
}

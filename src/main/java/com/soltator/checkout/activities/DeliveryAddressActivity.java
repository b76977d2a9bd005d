/*
 * Concrete delivery address screen; all of its behavior is inherited from
 * DeliveryAddressActivityBase.
 */
package com.soltator.checkout.activities;

import checkout.DeliveryAddressActivityBase;

public class DeliveryAddressActivity extends DeliveryAddressActivityBase {}

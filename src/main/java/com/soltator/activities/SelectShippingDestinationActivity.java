/*
 * Adds no behaviour of its own to the base activity it extends.
 */
package com.soltator.activities;

import app.listeners.SelectShippingDestinationBaseActivity;

public class SelectShippingDestinationActivity extends SelectShippingDestinationBaseActivity {
}

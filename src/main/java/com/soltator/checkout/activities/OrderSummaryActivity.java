/*
 * An empty subclass whose behaviour comes entirely from OrderSummaryActivityBase.
 */
package com.soltator.checkout.activities;

import checkout.OrderSummaryActivityBase;

public class OrderSummaryActivity extends OrderSummaryActivityBase {

}

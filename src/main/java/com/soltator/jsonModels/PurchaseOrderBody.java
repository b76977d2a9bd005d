package com.soltator.jsonModels;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * What is sent to place an order: the addresses, the coupon, the total the user saw, the
 * shipping instructions and where the payment provider returns to.
 */
public class PurchaseOrderBody implements Serializable {
    public Shipping shipping = new Shipping();
    public Billing payment = new Billing();
    public String coupon_code;
    public BigDecimal seen_total;
    public String shipping_instructions;
    public String pay_confirm_url;
}

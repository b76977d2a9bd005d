/*
 * Serializable holder for a coupon's code and message plus the subtotal, shipping and total
 * amounts as exact decimals.
 */
package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Coupon applied to a cart.
 */
public class Coupon implements Serializable {
    public String code;
    public String message;
    public BigDecimal subtotal_amount;
    public BigDecimal shipping_amount;
    public BigDecimal total_amount;
}

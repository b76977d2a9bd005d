/*
 * Serializable holder for a cart's shipping amount as an exact decimal.
 */
package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Totals of a cart.
 */
public class CartTotal implements Serializable {
    public BigDecimal shipping_amount;
}

package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

/**
 * Coupon applied to a cart.
 */
public class Coupon implements Serializable {
    public String code;
    public String message;
}

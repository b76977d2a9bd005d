package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * The addresses of an order as prefilled for the form.
 */
public class PurchaseOrderPreFill implements Serializable {
    public Shipping shipping;
    public Billing billing;
}

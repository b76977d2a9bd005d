package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * The status change that cancels an order and why.
 */
public class PurchaseOrderCancelBody implements Serializable {
    public Status status;
    public int cancellation_type_id;
}

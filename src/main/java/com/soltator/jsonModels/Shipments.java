package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * The shipments of an order.
 */
public class Shipments implements Serializable {
    public List<Shipment> shipments;
}

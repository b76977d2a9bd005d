package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.Date;

/**
 * A parcel of an order, its tracking and when it left and arrived.
 */
public class Shipment implements Serializable {
    public String tracking_number;
    public String tracking_url;
    public Date dispatched_at;
    public Date delivered_at;
}

/*
 * Purchase order model built on PurchaseOrderPreFill, holding status, items, currency, amounts,
 * timestamps, tokens, a tracking number and pickup details. Unlike PurchaseOrder, its money
 * amounts are float rather than BigDecimal, and it declares no serialization code of its own.
 * Object and Date fields stay null until something sets them, and float and boolean fields default
 * to 0 and false.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import java.util.Currency;
import java.util.Date;
import java.util.List;

/**
 * Purchase order object
 */
public class PurchaseOrderFull extends PurchaseOrderPreFill{
    public String id;

    public Status status;

    public List<PurchaseItem> items;

    public Currency currency_code;

    public float items_total_sum;

    public boolean items_tax_included;

    public float items_tax_sum;

    public float shipping_tax;

    public boolean shipping_tax_included;

    public float items_shipping_sum;

    public String note;

    public float coupon_discount_sum;

    public Tokens tokens;

    public Date created_at;

    public Date authorized_at;

    public Date confirmed_at;

    public float coupon_discount_tax;

    public Date shipped_at;

    public String external_id;

    public String tracking_number;

    public boolean allows_shipping_upgrade;
    public PickupLocation pickup_location_details;
    public String pickup_location_id;
    public CarrierService carrier;
    public String pay_confirm_url;
}

/*
 * Serializable price record for checkout. Boxed fields such as bottles_sold_count and
 * discount_from_price can be null, while primitives like id and amount default to zero.
 */
package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.Currency;

public class CheckoutPrice  implements Serializable {
    public long id;
    public String url;
    public float amount;
    public String importer_address;
    public String producer_address;
    public long bottle_type_id;
    public long vintage_id;
    public Currency currency;
    public Deal deal;
    public Integer bottles_sold_count;
    public Float discount_from_price;
    public Integer inventory_bottles_count;
    public String message;
}

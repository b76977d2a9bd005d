/*
 * Holds one cart line as sent by the backend: bottle counts and steps, its price, a validity flag
 * with a reason and message, and other sizes on offer. CartBackend counts these valid flags.
 */
package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;
import java.util.ArrayList;

public class CartItemBackend implements Serializable {

    public long id;
    public VintageBackend vintage;
    public long bottle_type_id;
    public int bottle_count;
    public int minimum_bottle_count;
    public int increment;
    public String seen_image;
    public Long seen_vintage_id;
    public long price_id;
    public CheckoutPriceBackend price;
    public float subtotal_amount;
    public boolean valid;
    public String invalid_code;
    public String invalid_message;
    public String promo_message;
    public ArrayList<SizeBackend> other_sizes;

}

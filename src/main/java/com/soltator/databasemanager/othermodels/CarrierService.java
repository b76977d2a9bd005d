/*
 * Serializable description of one carrier shipping option. Each field is bound by @SerializedName
 * to a snake_case JSON key, so Gson reads those keys rather than the Java names. Money amounts use
 * BigDecimal to keep exact decimal values. Renaming a Java field is harmless, but changing an
 * annotation value changes which JSON key fills it.
 */
package com.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Date;

public class CarrierService implements Serializable {
    @SerializedName("carrier_service_system_id")
    public String carrierServiceSystemId;
    @SerializedName("carrier_display_name")
    public String carrierDisplayName;
    @SerializedName("carrier_description")
    public String carrierDescription;
    @SerializedName("service_display_name")
    public String serviceDisplayName;
    @SerializedName("service_description")
    public String serviceDescription;
    @SerializedName("promised_delivery_date_from")
    public Date promisedDeliveryDateFrom;
    @SerializedName("promised_delivery_date_to")
    public Date promisedDeliveryDateTo;
    @SerializedName("price_excluding_tax")
    public BigDecimal priceExcludingTax;
    @SerializedName("price_including_tax")
    public BigDecimal priceIncludingTax;
    @SerializedName("tax_amount")
    public BigDecimal taxAmount;
    @SerializedName("tax_percentage")
    public BigDecimal taxPercentage;
    @SerializedName("cart_total")
    public CartTotal cart_total;
    @SerializedName("currency_code")
    public Currency currencyCode;
    @SerializedName("ice_pack_amount")
    public BigDecimal icePackAmount;
    @SerializedName("ice_pack_option_amount")
    public BigDecimal icePackOptionAmount;
    @SerializedName("service_type")
    public String service_type;
    /**
     * A primitive boolean stays false when the key is absent, whereas the reference fields stay
     * null.
     */
    @SerializedName("express_shipping")
    public boolean express_shipping;
    @SerializedName("shipping_message")
    public String shipping_message;
    @SerializedName("shipping_estimate")
    public String shipping_estimate;
}

/*
 * Mixed case extended with the money side of an order: subtotal, shipping, tax, discount and
 * currency, kept as BigDecimal for exact amounts.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Currency;

@SuppressWarnings({"checkstyle:VisibilityModifierCheck", "checkstyle:HideUtilityClassConstructor"})
public class MixedCaseWithCosts extends MixedCase {
    @SerializedName("subtotal")
    public BigDecimal subtotal;

    @SerializedName("shipping_cost")
    public BigDecimal shippingCost;

    @SerializedName("tax_total")
    public BigDecimal taxTotal;

    @SerializedName("tax_precision")
    public Integer taxPrecision;

    @SerializedName("includes_tax")
    public boolean includesTax;

    @SerializedName("discount")
    public BigDecimal discount;

    @SerializedName("currency_code")
    public Currency currencyCode;

    // True only when tax_precision is present and equals 1; null or any other value gives false,
    // and the null check avoids unboxing a null.
    public boolean isTaxEstimate() {
        return taxPrecision != null && taxPrecision == 1;
    }
}

/*
 * Holds a shopping cart as sent by the backend: money totals, shipping choices, line items and the
 * merchant. Its helper methods answer questions by walking merchant → shipping_options with a null
 * check at every step, so a missing link gives false or null rather than an exception.
 * Delivery-instruction support is an Integer code: 1, 2 and 3 count as supported, and 2 alone
 * means required. Codes 2 and 3 also let storeDeliveryInstructions save the entered text to the
 * app's wine-list SharedPreferences, and getPreviouslyStoredDeliveryInstructions reads that text
 * back and matches it to a merchant option.
 */
package com.soltator.restmanager.vivinomodels;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.PurchaseOrderBody;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import app.util2.AppConfig;

public class CartBackend implements Serializable {

    /**
     * Preference key under which the last non-blank, trimmed shipping instruction is saved; the
     * store and lookup methods must use the same key.
     */
    private static final String PREF_KEY_DELIVERY_INSTRUCTIONS = "PREF_KEY_DELIVERY_INSTRUCTIONS";

    public long id;
    public long merchant_id;
    public String user_key;
    public String purchase_order_id;
    public boolean valid;
    public Date created_at;
    public Date updated_at;
    public Currency currency;
    public BigDecimal total_amount;
    public BigDecimal tax_amount;
    public BigDecimal shipping_amount;
    public BigDecimal subtotal_amount;
    public BigDecimal ice_pack_amount;
    public boolean is_tax_estimate = false;
    public boolean items_tax_included;
    public PickupLocation pickup_location_details;
    public String pickup_location_id;
    public Coupon coupon_discount;
    public ArrayList<CarrierService> carrier_service_details;
    public String carrier_service_system_id;
    public String shipping_country;
    public String shipping_zip;
    public String shipping_message;
    public String shipping_state;
    public boolean ice_pack;
    public BigDecimal ice_pack_option_amount;
    public String invalid_message;
    public String invalid_code;

    @SerializedName("total_bottle_count")
    public int total_bottle_count;

    /**
     * Starts as an empty list, but deserialized JSON can still set it to null, so every method
     * here checks for null before looping.
     */
    public ArrayList<CartItemBackend> items = new ArrayList<CartItemBackend>();
    public MerchantBackend merchant;

    /**
     * Returns null whenever merchant, shipping_options or ice_packs is missing, so callers must
     * treat null apart from any real Support value.
     */
    public IcePacksBackend.Support getIcePackSupportValue() {
        IcePacksBackend.Support support = null;
        if (merchant != null && merchant.shipping_options != null && merchant.shipping_options.ice_packs != null)
            support = merchant.shipping_options.ice_packs.support;
        return support;
    }

    /**
     * Counts items whose valid flag is false; a null or empty list gives 0.
     */
    public int getInvalidItemsCount() {
        if (items == null || items.isEmpty())
            return 0;

        int invalidItemsCount = 0;
        for (CartItemBackend cartItem : items)
            if (!cartItem.valid)
                invalidItemsCount++;

        return invalidItemsCount;
    }

    /**
     * Runs only for support codes 2 or 3 and returns the first option whose name equals the saved
     * text, ignoring case. For example, a saved "leave at door" matches an option named "Leave At
     * Door". If nothing was saved, previousOptionName is null, equalsIgnoreCase(null) is false,
     * and the method returns null.
     */
    public OptionBackend getPreviouslyStoredDeliveryInstructions() {
        if (merchant != null
                && merchant.shipping_options != null
                && merchant.shipping_options.delivery_instructions != null
                && merchant.shipping_options.delivery_instructions.support != null
                && (merchant.shipping_options.delivery_instructions.support == 2
                || merchant.shipping_options.delivery_instructions.support == 3)) {
            SharedPreferences pref = CoreApplication.instance.getWineListPreferences();
            String previousOptionName = pref.getString(PREF_KEY_DELIVERY_INSTRUCTIONS, null);
            if (merchant.shipping_options.delivery_instructions.options != null)
                for (OptionBackend option : merchant.shipping_options.delivery_instructions.options)
                    if (option.name != null && option.name.equalsIgnoreCase(previousOptionName))
                        return option;
        }
        return null;
    }

    /**
     * Gathers each wine style id once, in the order first seen; items with a missing vintage, wine
     * or style id are skipped.
     */
    public List<Long> getWineStyleIds() {
        List<Long> allWineStyleIdsInTheCart = new ArrayList<Long>();
        if (items != null)
            for (CartItemBackend item : items)
                if (item.vintage != null && item.vintage.wine != null && item.vintage.wine.getStyle_id() != null
                        && !allWineStyleIdsInTheCart.contains(item.vintage.wine.getStyle_id()))
                    allWineStyleIdsInTheCart.add(item.vintage.wine.getStyle_id());

        return allWineStyleIdsInTheCart;
    }

    /**
     * Stops at the first valid item; a null or empty list gives false.
     */
    public boolean hasAtLeastOneValidItem() {
        if (items == null || items.isEmpty())
            return false;

        for (CartItemBackend cartItem : items)
            if (cartItem.valid)
                return true;

        return false;
    }

    /**
     * Only code 2 counts here, while codes 2 and 3 both allow storing and lookup.
     */
    public boolean isDeliveryInstructionsRequired() {
        return merchant != null
                && merchant.shipping_options != null
                && merchant.shipping_options.delivery_instructions != null
                && merchant.shipping_options.delivery_instructions.support != null
                && merchant.shipping_options.delivery_instructions.support == 2;
    }


    /**
     * Needs the config flag show_3ds_info_box to equal 1 and a comma-separated country list. Each
     * entry is trimmed and compared with the merchant country, ignoring case. For example, "de,
     * fr" with merchant country "FR" gives true. appConfig itself is dereferenced, so it must not
     * be null.
     */
    public boolean show3DSInfo(AppConfig appConfig) {
        if (appConfig.getLong("show_3ds_info_box") == 1L) {
            String merchantsCountryCodesToShow3DS = appConfig.getString("available_3ds_countries");
            if (!TextUtils.isEmpty(merchantsCountryCodesToShow3DS) && merchant != null && !TextUtils.isEmpty(merchant.getCountry())) {
                for (String merchantCountryCodeToShow3DS : merchantsCountryCodesToShow3DS.split(","))
                    if (merchant.getCountry().equalsIgnoreCase(merchantCountryCodeToShow3DS.trim()))
                        return true;
            }
        }
        return false;
    }

    /**
     * True only for FREE or PAID; a null support value or any other constant gives false.
     */
    public boolean supportsIcePack() {
        return merchant != null && merchant.shipping_options != null
                && merchant.shipping_options.ice_packs != null
                && (IcePacksBackend.Support.FREE.equals(getIcePackSupportValue())
                || IcePacksBackend.Support.PAID.equals(getIcePackSupportValue()));
    }

    /**
     * Saves only when the instructions are non-blank and the code is 2 or 3; the text is trimmed
     * before saving. A blank entry leaves the earlier saved value in place. apply() writes in the
     * background.
     */
    public void storeDeliveryInstructions(PurchaseOrderBody purchaseOrderBody) {
        if (purchaseOrderBody != null && purchaseOrderBody.shipping_instructions != null
                && !TextUtils.isEmpty(purchaseOrderBody.shipping_instructions.trim())
                && merchant != null && merchant.shipping_options != null
                && merchant.shipping_options.delivery_instructions != null
                && merchant.shipping_options.delivery_instructions.support != null
                && (merchant.shipping_options.delivery_instructions.support == 2
                || merchant.shipping_options.delivery_instructions.support == 3)) {
            CoreApplication.instance.getWineListPreferences().edit()
                    .putString(PREF_KEY_DELIVERY_INSTRUCTIONS, purchaseOrderBody.shipping_instructions.trim()).apply();
        }
    }

    /**
     * Codes 1, 2 and 3 count as supported; a null code or any other number does not.
     */
    public boolean supportsDeliveryInstructions() {
        return merchant != null
                && merchant.shipping_options != null
                && merchant.shipping_options.delivery_instructions != null
                && merchant.shipping_options.delivery_instructions.support != null
                && (merchant.shipping_options.delivery_instructions.support == 1
                || merchant.shipping_options.delivery_instructions.support == 2
                || merchant.shipping_options.delivery_instructions.support == 3);
    }

}

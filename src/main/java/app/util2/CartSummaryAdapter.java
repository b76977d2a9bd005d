/*
 * Presents a backend cart, together with an optional full purchase order, as the CartData that the
 * cart summary view holder reads. Most getters return cart fields directly, so the cart must be
 * non-null for nearly every call. When the order is present it supplies the per-item prices, the
 * tax total and the coupon subtotal; otherwise the cart's own amounts are used. getPurchaseOrder
 * always returns null.
 */
package app.util2;

import android.net.Uri;
import android.text.TextUtils;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.math.BigDecimal;
import java.util.Currency;

import app.util2.CartUtils.CartSummaryViewHolder;
import app.util2.CartUtils.CartSummaryViewHolder.CartData;
import app.util2.CartUtils.CartSummaryViewHolder.PurchasePriceSource;

public final class CartSummaryAdapter implements CartData {
    public final CartBackend cart;
    public final PurchaseOrderFull order;
    public final CartSummaryViewHolder parent;

    public CartSummaryAdapter(CartSummaryViewHolder parent, CartBackend cart, PurchaseOrderFull order) {
        this.parent = parent;
        this.cart = cart;
        this.order = order;
    }

    @Override
    public final Long getCartId() {
        return cart.id;
    }

    @Override
    public final BigDecimal getTotalAmount() {
        return cart.total_amount;
    }

    /**
     * Counts the cart's items, while getItem indexes the order's items, so the two lists are
     * separate sources.
     */
    @Override
    public final int getItemCount() {
        return cart.items == null ? 0 : cart.items.size();
    }

    @Override
    public final BigDecimal getShippingAmount() {
        return cart.shipping_amount;
    }

    @Override
    public final String getShippingZip() {
        return cart.shipping_zip;
    }

    /**
     * Returns null if the merchant, its image or the image variations are missing.
     */
    @Override
    public final Uri getMerchantImageUri() {
        if (cart.merchant != null && cart.merchant.image != null && cart.merchant.image.variations != null) {
            return cart.merchant.image.variations.medium_square;
        }
        return null;
    }

    @Override
    public final String getInvalidMessage() {
        return cart.invalid_message;
    }

    /**
     * Three outcomes: null when the cart has no ice pack, ZERO when it has one but no amount is
     * set, otherwise the stored amount.
     */
    @Override
    public final BigDecimal getIcePackAmount() {
        return cart.ice_pack ? cart.ice_pack_amount == null ? BigDecimal.ZERO : cart.ice_pack_amount : null;
    }

    @Override
    public final Currency getCurrency() {
        return cart.currency;
    }

    /**
     * Needs a non-null order, and the index must lie within order.items. Each call builds a new
     * price wrapper that carries the combined tax-included flag and the order's currency code.
     */
    @Override
    public final PurchasePriceSource getItem(int index) {
        return new PurchaseItemPrice(order.items.get(index), isItemsTaxIncluded(), order.currency_code);
    }

    /**
     * True if either the cart or the order says item prices include tax. Either one may be null.
     */
    @Override
    public final boolean isItemsTaxIncluded() {
        return (cart != null && cart.items_tax_included || (order != null && order.items_tax_included));
    }

    @Override
    public final boolean isShippingToOtherCountry() {
        return CartUtils.isShippingToOtherCountry(cart);
    }

    @Override
    public final boolean isValid() {
        return cart.valid;
    }

    /**
     * Maps an empty description to null, so callers only need a null check.
     */
    @Override
    public final String getMerchantDescription() {
        return cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getDescription()) ? cart.merchant.getDescription() : null;
    }

    @Override
    public final Long getMerchantId() {
        return cart.merchant != null ? cart.merchant.getId() : null;
    }

    @Override
    public final String getShippingCountry() {
        return cart.shipping_country;
    }

    @Override
    public final PurchaseOrderFull getPurchaseOrderFull() {
        return order;
    }

    @Override
    public final PurchaseOrder getPurchaseOrder() {
        return null;
    }

    /**
     * With an order, the coupon sum is used, plus the coupon tax when item prices include tax. For
     * example, a sum of 5 and a tax of 1 give 6 when tax is included and 5 when it is not. Without
     * an order, cart.coupon_discount.subtotal_amount is returned in both cases, so coupon_discount
     * must then be non-null.
     */
    @Override
    public final BigDecimal getCouponSubtotalDiscount() {
        return isItemsTaxIncluded() ? order != null ? BigDecimal.valueOf(order.coupon_discount_sum + order.coupon_discount_tax) : cart.coupon_discount.subtotal_amount : order != null ? BigDecimal.valueOf(order.coupon_discount_sum) : cart.coupon_discount.subtotal_amount;
    }

    @Override
    public final String getMerchantName() {
        return cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getName()) ? cart.merchant.getName() : null;
    }

    @Override
    public final boolean isTaxEstimate() {
        return cart.is_tax_estimate;
    }

    @Override
    public final BigDecimal getSubtotalAmount() {
        return cart.subtotal_amount;
    }

    @Override
    public final boolean hasCartItems() {
        // Reads the order, not the cart, so it reports no items when order is null.
        return order != null && order.items != null && !order.items.isEmpty();
    }

    @Override
    public final CartBackend getCart() {
        return cart;
    }

    /**
     * With an order, the item tax plus the shipping tax minus the coupon tax, e.g. 8 + 2 − 1 = 9.
     * Without an order, the cart's tax amount.
     */
    @Override
    public final BigDecimal getTaxAmount() {
        return order != null ? BigDecimal.valueOf(order.items_tax_sum + order.shipping_tax - order.coupon_discount_tax) : cart.tax_amount;
    }

    /**
     * Requires both a coupon object and a non-empty code; a coupon with an empty code counts as no
     * coupon.
     */
    @Override
    public final boolean hasCoupon() {
        return cart.coupon_discount != null && !TextUtils.isEmpty(cart.coupon_discount.code);
    }

    /**
     * Reads coupon_discount without a null check, so it needs the coupon object that hasCoupon
     * tests for.
     */
    @Override
    public final BigDecimal getCouponShippingDiscount() {
        return cart.coupon_discount.shipping_amount;
    }

    @Override
    public final String getShippingMessage() {
        return cart.shipping_message;
    }

    @Override
    public final String getShippingState() {
        return cart.shipping_state;
    }

    /**
     * Available only for a merchant that is present and not hidden, and that CartManager also
     * reports as active for this cart.
     */
    @Override
    public final boolean isStorefrontAvailable() {
        return cart.merchant != null && !cart.merchant.hidden && CartManager.hasActiveMerchant(cart);
    }
}

/*
 * Adapts a backend cart to the CartData view that CartSummaryViewHolder.render reads, so the
 * summary can show totals, shipping, merchant, coupon and item data without touching the backend
 * model. Most getters pass a cart field straight through. A few guard nested nulls, fill in
 * defaults, or wrap an item in a new CartItemDataImpl when asked. The wrapped cart is set once in
 * the constructor and never replaced.
 */
package app.util2;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import android.net.Uri;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.Currency;

public final class CartDataImpl implements CartUtils.CartSummaryViewHolder.CartData {
    /**
     * Most getters dereference this without a null check; only isItemsTaxIncluded tolerates a null
     * cart.
     */
    private final CartBackend cart;

    public CartDataImpl(CartBackend backend) {
        this.cart = backend;
    }

    @Override
    public BigDecimal getTotalAmount() {
        return cart.total_amount;
    }

    @Override
    public int getItemCount() {
        // A missing item list counts as zero items, so the item loop in render runs no times.
        return cart.items != null ? cart.items.size() : 0;
    }

    @Override
    public BigDecimal getShippingAmount() {
        return cart.shipping_amount;
    }

    @Override
    public String getShippingZip() {
        return cart.shipping_zip;
    }

    @Override
    public Uri getMerchantImageUri() {
        // Walks merchant, image and variations so that any missing link yields null, which render
        // treats as a cue to load the placeholder logo.
        if (cart.merchant != null && cart.merchant.image != null && cart.merchant.image.variations != null) {
            return cart.merchant.image.variations.medium_square;
        }

        return null;
    }

    @Override
    public String getInvalidMessage() {
        return cart.invalid_message;
    }

    @Override
    public BigDecimal getIcePackAmount() {
        // Returns null when the cart has no ice pack, and zero when it has one but no amount;
        // render shows the ice pack row only for non-null values, and prints "-" for zero.
        BigDecimal ice_pack_amount = null;
        if (cart.ice_pack) {
            ice_pack_amount = cart.ice_pack_amount;
            if (ice_pack_amount == null) {
                ice_pack_amount = BigDecimal.ZERO;
            }
        }
        return ice_pack_amount;
    }

    @Override
    public Currency getCurrency() {
        return cart.currency;
    }

    @Override
    public CartUtils.CartSummaryViewHolder.PurchasePriceSource getItem(int i) {
        // Builds a new wrapper on every call; the item list must be non-null and the index below
        // getItemCount.
        CartItemBackend item = cart.items.get(i);
        return new CartItemDataImpl(item);
    }

    @Override
    public boolean isItemsTaxIncluded() {
        return cart != null && cart.items_tax_included;
    }

    @Override
    public boolean isShippingToOtherCountry() {
        // Compares the cart's shipping country with the country stored in preferences; see
        // CartUtils.isShippingToOtherCountry.
        return CartUtils.isShippingToOtherCountry(cart);
    }

    @Override
    public boolean isValid() {
        return cart.valid;
    }

    @Override
    public String getMerchantDescription() {
        // An empty description is reported as null, the same as a missing merchant.
        return cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getDescription()) ? cart.merchant.getDescription() : null;
    }

    @Override
    public Long getMerchantId() {
        return cart.merchant != null ? cart.merchant.getId() : null;
    }

    @Override
    public String getShippingCountry() {
        return cart.shipping_country;
    }

    @Override
    public PurchaseOrder getPurchaseOrder() {
        // A plain cart has no purchase order, so render lists no extras and shows tax-included
        // text without an amount.
        return null;
    }

    @Override
    public PurchaseOrderFull getPurchaseOrderFull() {
        return null;
    }

    @Override
    public BigDecimal getCouponSubtotalDiscount() {
        // Reads coupon_discount without a null check, so callers must check hasCoupon first, as
        // render does.
        if (isItemsTaxIncluded()) {
            return cart.coupon_discount.subtotal_amount;
        } else {
            return cart.coupon_discount.subtotal_amount;
        }
    }

    @Override
    public String getMerchantName() {
        return cart.merchant != null && !TextUtils.isEmpty(cart.merchant.getName()) ? cart.merchant.getName() : null;
    }

    @Override
    public boolean isTaxEstimate() {
        return cart.is_tax_estimate;
    }

    @Override
    public BigDecimal getSubtotalAmount() {
        return cart.subtotal_amount;
    }

    @Override
    public boolean hasCartItems() {
        return cart.items != null && !cart.items.isEmpty();
    }

    @Override
    public CartBackend getCart() {
        return cart;
    }

    @Override
    public BigDecimal getTaxAmount() {
        return cart.tax_amount;
    }

    @Override
    public boolean hasCoupon() {
        // A coupon counts only when it has a non-empty code.
        return cart.coupon_discount != null && !TextUtils.isEmpty(cart.coupon_discount.code);
    }

    @Override
    public BigDecimal getCouponShippingDiscount() {
        // Has the same precondition as the subtotal discount: coupon_discount must be non-null.
        return cart.coupon_discount.shipping_amount;
    }

    @Override
    public String getShippingMessage() {
        return cart.shipping_message;
    }

    @Override
    public String getShippingState() {
        return cart.shipping_state;
    }

    @Override
    public boolean isStorefrontAvailable() {
        // Requires a merchant that is not hidden and that CartManager judges active for this cart.
        return cart.merchant != null && !cart.merchant.hidden && CartManager.hasActiveMerchant(cart);
    }

    @Override
    public Long getCartId() {
        return cart.id;
    }
}

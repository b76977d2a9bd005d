/*
 * Presents a PurchaseOrder through the CartData interface so the cart summary view can render it.
 * Amounts come from order fields, with tax and coupon totals combined according to the order's
 * tax-included flags. Merchant and shipping details are null when the order lacks them. Several
 * members return a constant null or false: cart, cart id, subtotal, ice pack, shipping coupon,
 * messages and the full order.
 */
package app.util2;

import android.net.Uri;
import android.text.TextUtils;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.Shipping;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import app.util2.CartUtils.CartSummaryViewHolder;

public final class PurchaseOrderSummary implements CartSummaryViewHolder.CartData {
    public final CartSummaryViewHolder holder;
    public final PurchaseOrder order;

    public PurchaseOrderSummary(CartSummaryViewHolder cartSummaryViewHolder, PurchaseOrder purchaseOrder) {
        this.holder = cartSummaryViewHolder;
        this.order = purchaseOrder;
    }

    @Override
    public final BigDecimal getTotalAmount() {
        return this.order.items_total_sum;
    }

    @Override
    public final int getItemCount() {
        // Throws if the order has no item list; hasCartItems() is the null-safe check.
        return this.order.items.size();
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final boolean hasCartItems() {
        List<PurchaseItem> items = this.order.items;
        return (items == null || items.isEmpty()) ? false : true;
    }

    /**
     * Each row gets the order's tax-included flag and currency along with the item, so rows are
     * priced under order-level settings; index must lie within the item list.
     */
    @Override
    public final CartSummaryViewHolder.PurchasePriceSource getItem(int index) {
        return new PurchaseItemPrice(this.order.items.get(index), this.order.items_tax_included, this.order.currency_code);
    }

    @Override
    public final BigDecimal getSubtotalAmount() {
        return null;
    }

    @Override
    public final BigDecimal getIcePackAmount() {
        return null;
    }

    @Override
    public final BigDecimal getCouponShippingDiscount() {
        return null;
    }

    /**
     * When shipping tax is included, it is added to the shipping sum, so 10 plus 2 gives 12;
     * otherwise items_shipping_sum is returned unchanged, null included, without defaultZero.
     */
    @Override
    public final BigDecimal getShippingAmount() {
        PurchaseOrder purchaseOrder = this.order;
        return purchaseOrder.shipping_tax_included ? CartSummaryViewHolder.defaultZero(this.holder, purchaseOrder.items_shipping_sum).add(CartSummaryViewHolder.defaultZero(this.holder, this.order.shipping_tax)) : purchaseOrder.items_shipping_sum;
    }

    /**
     * Tax is item tax plus shipping tax minus coupon tax, each passed through defaultZero: 8 + 2 -
     * 1 gives 9.
     */
    @Override
    public final BigDecimal getTaxAmount() {
        return CartSummaryViewHolder.defaultZero(this.holder, this.order.items_tax_sum).add(CartSummaryViewHolder.defaultZero(this.holder, this.order.shipping_tax)).subtract(CartSummaryViewHolder.defaultZero(this.holder, this.order.coupon_discount_tax));
    }

    /**
     * Coupon tax joins the discount only when item prices include tax, and the order discount is
     * always added: coupon 5, coupon tax 1 and order discount 2 give 8 when tax is included and 7
     * otherwise.
     */
    @Override
    public final BigDecimal getCouponSubtotalDiscount() {
        PurchaseOrder purchaseOrder = this.order;
        return (purchaseOrder.items_tax_included ? CartSummaryViewHolder.defaultZero(this.holder, purchaseOrder.coupon_discount_sum).add(CartSummaryViewHolder.defaultZero(this.holder, this.order.coupon_discount_tax)) : CartSummaryViewHolder.defaultZero(this.holder, purchaseOrder.coupon_discount_sum)).add(CartSummaryViewHolder.defaultZero(this.holder, this.order.order_discount));
    }

    /**
     * Reports a coupon when any of coupon sum, coupon tax or order discount is above zero; zero or
     * negative values alone do not count.
     */
    @Override
    public final boolean hasCoupon() {
        if (CartSummaryViewHolder.defaultZero(this.holder, this.order.coupon_discount_sum).doubleValue() > 0.0 || CartSummaryViewHolder.defaultZero(this.holder, this.order.coupon_discount_tax).doubleValue() > 0.0 || CartSummaryViewHolder.defaultZero(this.holder, this.order.order_discount).doubleValue() > 0.0) {
            return true;
        }
        return false;
    }

    @Override
    public final Currency getCurrency() {
        return this.order.currency_code;
    }

    @Override
    public final boolean isItemsTaxIncluded() {
        return this.order.items_tax_included;
    }

    @Override
    public final String getMerchantDescription() {
        Merchant merchant = this.order.merchant;
        if (merchant != null && !TextUtils.isEmpty(merchant.getDescription())) {
            return this.order.merchant.getDescription();
        }
        return null;
    }

    @Override
    public final String getMerchantName() {
        Merchant merchant = this.order.merchant;
        if (merchant != null && !TextUtils.isEmpty(merchant.getName())) {
            return this.order.merchant.getName();
        }
        return null;
    }

    @Override
    public final CartBackend getCart() {
        return null;
    }

    @Override
    public final PurchaseOrder getPurchaseOrder() {
        return this.order;
    }

    /**
     * Uses the medium square image variation; returns null when the merchant, its image or its
     * variations are missing.
     */
    @Override
    public final Uri getMerchantImageUri() {
        MerchantBackend merchantBackend = this.order.merchant;
        if (merchantBackend != null && merchantBackend.image != null) {
            ImageVariations imageVariations = this.order.merchant.image.variations;
            if (imageVariations != null) {
                return imageVariations.medium_square;
            }
        }
        return null;
    }

    /**
     * Zip, state and country each return null when the order has no shipping or no address.
     */
    @Override
    public final String getShippingZip() {
        Shipping shipping = this.order.shipping;
        if (shipping == null || shipping.address == null) {
            return null;
        }
        return this.order.shipping.address.zip;
    }

    @Override
    public final String getShippingState() {
        Shipping shipping = this.order.shipping;
        if (shipping == null || shipping.address == null) {
            return null;
        }
        return this.order.shipping.address.state;
    }

    @Override
    public final String getShippingCountry() {
        Shipping shipping = this.order.shipping;
        if (shipping == null || shipping.address == null) {
            return null;
        }
        return this.order.shipping.address.country;
    }

    @Override
    public final Long getCartId() {
        return null;
    }

    @Override
    public final Long getMerchantId() {
        Merchant merchant = this.order.merchant;
        if (merchant != null) {
            return Long.valueOf(merchant.getId());
        }
        return null;
    }

    @Override
    public final String getInvalidMessage() {
        return null;
    }

    @Override
    public final PurchaseOrderFull getPurchaseOrderFull() {
        return null;
    }

    @Override
    public final String getShippingMessage() {
        return null;
    }

    /**
     * Available only for a merchant that exists, is not hidden, and that CartManager reports as
     * open.
     */
    @Override
    public final boolean isStorefrontAvailable() {
        MerchantBackend merchantBackend = this.order.merchant;
        return (merchantBackend == null || merchantBackend.hidden || !CartManager.isMerchantOpen(merchantBackend)) ? false : true;
    }

    @Override
    public final boolean isShippingToOtherCountry() {
        return false;
    }

    @Override
    public final boolean isTaxEstimate() {
        return false;
    }
}

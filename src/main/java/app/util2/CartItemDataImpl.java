/*
 * Adapts one backend cart item to the per-item price view the cart summary reads, turning raw
 * price numbers into BigDecimal totals and a discount flag. CartDataImpl.getItem creates one
 * instance for each item it is asked for.
 */
package app.util2;

import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.math.BigDecimal;
import java.util.Currency;

public final class CartItemDataImpl implements CartUtils.CartSummaryViewHolder.PurchasePriceSource {
    private final CartItemBackend item;

    public CartItemDataImpl(CartItemBackend item) {
        this.item = item;
    }

    @Override
    public Currency getCurrency() {
        return item.price != null ? item.price.currency : null;
    }

    @Override
    public int getItemCount() {
        return item.bottle_count;
    }

    @Override
    public VintageBackend getVintage() {
        return item.vintage;
    }

    @Override
    public BigDecimal getItemTotal() {
        return new BigDecimal(item.subtotal_amount);
    }

    @Override
    public boolean isValid() {
        return item.valid;
    }

    @Override
    public BigDecimal getDiscountedFromTotal() {
        if (item.price != null && item.price.discount_from_price != null) {
            // Multiplies the old per-bottle price by the bottle count, so an old price of 20 at 3
            // bottles gives 60; returns null when there is no old price.
            return BigDecimal.valueOf(item.price.discount_from_price).multiply(BigDecimal.valueOf(item.bottle_count));
        }

        return null;
    }

    @Override
    public boolean hasDiscount() {
        // True only when the old price is strictly above the current one: 25 against 20 leaves 5 >
        // 0, while equal prices give no discount.
        return item.price != null && item.price.discount_from_price != null
                && BigDecimal.valueOf(item.price.discount_from_price)
                .subtract(BigDecimal.valueOf(item.price.amount))
                .compareTo(BigDecimal.ZERO) > 0;
    }
}

/*
 * Adapts one PurchaseItem to the cart summary's price-source interface, in the currency given at
 * construction, with no discount and always reporting itself valid. The item count comes from
 * bottleCount, separate from the unit_count used for pricing.
 */
package app.util2;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.math.BigDecimal;
import java.util.Currency;

public final class PurchaseItemPrice implements CartUtils.CartSummaryViewHolder.PurchasePriceSource {

	public final PurchaseItem item;
	public final boolean useTotalAmount;
	public final Currency currency;

	public PurchaseItemPrice(PurchaseItem item, boolean useTotalAmount, Currency currency){
		this.item = item;
		this.useTotalAmount = useTotalAmount;
		this.currency = currency;
	}

	@Override
	public final Currency getCurrency() {
		return currency;
	}

	@Override
	public final BigDecimal getItemTotal() {
		// Either the stored total_amount or unit_price times unit_count; for example 12.50 and 3
		// units give 37.50.
		return useTotalAmount ? item.total_amount : item.unit_price.multiply(BigDecimal.valueOf(item.unit_count));
	}

	@Override
	public final BigDecimal getDiscountedFromTotal() {
		return null;
	}

	@Override
	public final boolean hasDiscount() {
		return false;
	}

	@Override
	public final int getItemCount() {
		return item.bottleCount;
	}

	@Override
	public final VintageBackend getVintage() {
		return item.vintage;
	}

	@Override
	public final boolean isValid() {
		return true;
	}
}

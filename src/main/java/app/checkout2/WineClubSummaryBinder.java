/*
 * Fills a wine club offer summary view from a mixed case with its costs and the club options. Each
 * case item is added to a new OrderSummaryAdapter. The welcome-offer row, shipping, tax and total
 * views and the bottle-count label are set next, and the adapter is attached to the content list
 * last. All shown amounts come from the case costs. The options supply only the discount
 * percentage, the discount's currency and the bottle count to the displayed text.
 */
package app.checkout2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.addresses.OrderSummaryAdapter;

import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.FancyPriceView;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class WineClubSummaryBinder
{
    public static void bindOfferSummary(final MixedCaseWithCosts mixedCaseWithCosts, final View view, final WineClubOptions wineClubOptions) {
        int discountPercent = 0;
        // The container is shown before any content is set, so it is visible even when the case
        // has no items.
        view.setVisibility(View.VISIBLE);
        final OrderSummaryAdapter orderSummaryAdapter = new OrderSummaryAdapter();
        final List<MixedContent> contents = mixedCaseWithCosts.contents;
        // Null contents leave the adapter empty. Otherwise each entry adds the vintage name,
        // quantity, unit price amount as a float and its currency.
        if (contents != null) {
            for (final MixedContent mixedContent : contents) {
                final MixedCaseItem item = mixedContent.item;
                final String name = item.vintage.getName();
                final int quantity = mixedContent.quantity;
                final PriceAvailabilityResponse.Price price = item.price;
                final float amount = price.amount;
                final Currency currency = price.currency;
                // The item list is changed while holding the adapter's own lock.
                synchronized (orderSummaryAdapter) {
                    orderSummaryAdapter.items.add(new OrderSummaryAdapter.OrderSummaryItem(name, quantity, amount, currency));
                }
            }
        }
        final Group group = (Group)view.findViewById(R.id.welcome_offer_group);
        final TextView textView = (TextView)view.findViewById(R.id.welcome_offer);
        final FancyPriceView welcomeOfferView = (FancyPriceView)view.findViewById(R.id.welcome_offer_amount);
        final FancyPriceView shippingPriceView = (FancyPriceView)view.findViewById(R.id.shipping_price);
        final TextView textView2 = (TextView)view.findViewById(R.id.tax);
        final FancyPriceView taxPriceView = (FancyPriceView)view.findViewById(R.id.tax_price);
        final FancyPriceView totalPriceView = (FancyPriceView)view.findViewById(R.id.total_price);
        final TextView textView3 = (TextView)view.findViewById(R.id.total);
        final Context context = textView3.getContext();
        final BigDecimal zero = BigDecimal.ZERO;
        final BigDecimal discountAmount = wineClubOptions.discountAmount;
        if (discountAmount != null) {
            discountAmount.compareTo(zero);
        }
        final Integer discountPercentage = wineClubOptions.discountPercentage;
        // Only a positive percentage is used; null or zero leaves 0, so the label falls back to
        // the plain welcome-offer text.
        if (discountPercentage != null && discountPercentage.intValue() > 0) {
            discountPercent = wineClubOptions.discountPercentage;
        }
        final BigDecimal shippingCost = wineClubOptions.shippingCost;
        if (shippingCost != null) {
            shippingCost.compareTo(BigDecimal.ZERO);
        }
        final Currency currencyCode = wineClubOptions.currencyCode;
        final BigDecimal discount = mixedCaseWithCosts.discount;
        // Example: a discount of 5.00 with options currency USD and percentage 20 shows the
        // formatted amount as a negative and the percent label with 20. A null or zero discount
        // hides the whole group. The discount is formatted in the options' currency, not the case
        // currency.
        if (discount != null && discount.compareTo(BigDecimal.ZERO) > 0) {
            final String formattedDiscount = android.support.v4.media.a_2.formatAveragePrice(mixedCaseWithCosts.discount.floatValue(), currencyCode);
            welcomeOfferView.setText(context.getString(R.string.negative_discount_amount, formattedDiscount));
            if (discountPercent > 0) {
                textView.setText(context.getString(R.string.welcome_offer_percent, Integer.valueOf(discountPercent)));
            }
            else {
                textView.setText(R.string.welcome_offer);
            }
            group.setVisibility(View.VISIBLE);
        }
        else {
            group.setVisibility(View.GONE);
        }
        final BigDecimal shippingCost2 = mixedCaseWithCosts.shippingCost;
        // A positive shipping cost is shown as a price in the muted color. Otherwise the text is
        // "included" when the case currency equals the US locale currency and "free" when it
        // differs or is null, in the cash color. Example: zero shipping in USD shows included, and
        // in EUR shows free.
        if (shippingCost2 != null && shippingCost2.compareTo(BigDecimal.ZERO) > 0) {
            shippingPriceView.setPrice(mixedCaseWithCosts.shippingCost, mixedCaseWithCosts.currencyCode);
            shippingPriceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.smoke_light));
        }
        else {
            shippingPriceView.setText(mixedCaseWithCosts.currencyCode != null && Currency.getInstance(Locale.US).getCurrencyCode().equals(mixedCaseWithCosts.currencyCode.getCurrencyCode()) ? R.string.included : R.string.free);
            shippingPriceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cash_bold));
        }
        // The label says whether the tax is an estimate; the amount below is chosen separately by
        // includesTax.
        textView2.setText(mixedCaseWithCosts.isTaxEstimate() ? R.string.shopping_cart_tax_estimated : R.string.shopping_cart_tax);
        if (!mixedCaseWithCosts.includesTax) {
            final BigDecimal taxTotal = mixedCaseWithCosts.taxTotal;
            // A null tax total is shown as zero rather than left blank.
            taxPriceView.setPrice(taxTotal == null ? BigDecimal.ZERO : taxTotal, mixedCaseWithCosts.currencyCode, true);
            taxPriceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.smoke_light));
        }
        else {
            // When prices already include tax, no amount is shown, only the included text.
            taxPriceView.setText(R.string.included);
            taxPriceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.cash_bold));
        }
        totalPriceView.setPrice(mixedCaseWithCosts.totalPrice, mixedCaseWithCosts.currencyCode);
        // The total label takes the options' bottle count, for example 6 for a six-bottle club.
        textView3.setText(context.getResources().getString(R.string.wine_club_preview_total, Integer.valueOf(wineClubOptions.bottleCount)));
        ((RecyclerView)view.findViewById(R.id.mixed_case_content)).setAdapter(orderSummaryAdapter);
    }
}

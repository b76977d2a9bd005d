/*
 * Extends the basic search row with a rating block and a price, and decides for each item between
 * a tappable price button and a plain median price. Its bind runs the basic bind first, then reads
 * the item's rating and either its explicit price or its price availability. bindCurrencyPrice
 * splits a formatted amount so the currency symbol sits in its own prefix or suffix view.
 */
package app.search2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.market.clicks.MarketClickHandler;
import app.util2.PriceAvailabilityHelper;
import app.locale2.LocaleProvider;
import result.SearchResultItem;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;

import soltator.web.app.R;

public final class FullSearchAdapter extends BasicSearchAdapter {
    public static final int TYPE_FULL = 0;
    /**
     * Formats with exactly one decimal, HALF_DOWN, in the app locale: 4.25 shows as 4.2 and 4.26
     * as 4.3, with a comma as separator in locales that use one.
     */
    public NumberFormat ratingFormat;

    public FullSearchAdapter(ResultsAdapter resultsAdapter, AppCompatActivity appCompatActivity, List<SearchResultItem> list, String str, boolean z) {
        super(resultsAdapter, appCompatActivity, list, str, z);
        this.ratingFormat = NumberFormat.getInstance(LocaleProvider.getInstance().getLocale());
        this.ratingFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        this.ratingFormat.setMinimumFractionDigits(1);
        this.ratingFormat.setMaximumFractionDigits(1);
    }

    /**
     * Puts the currency symbol before the amount when the formatted text is empty or does not
     * start with a digit, and after it otherwise, then strips both the currency code and the
     * symbol from the amount. If the symbol is $ and the text is "$12.50", the prefix becomes $
     * and the amount 12.50.
     */
    public static void bindCurrencyPrice(float f, Currency currency, SearchViewHolder searchViewHolder) {
        String formatted = android.support.v4.media.a_2.formatAveragePrice(f, currency);
        // With a null currency the formatted text is shown as it is. The prefix and suffix views
        // of a recycled holder are cleared first.
        searchViewHolder.currencyPrefix.setText("");
        searchViewHolder.currencySuffix.setText("");
        if (currency != null) {
            if (formatted.length() <= 0 || !Character.isDigit(formatted.charAt(0))) {
                searchViewHolder.currencyPrefix.setText(currency.getSymbol(LocaleProvider.getInstance().getLocale()));
            } else {
                searchViewHolder.currencySuffix.setText(currency.getSymbol(LocaleProvider.getInstance().getLocale()));
            }
            searchViewHolder.priceAmount.setText(formatted.replace(currency.getCurrencyCode(), "").replace(currency.getSymbol(LocaleProvider.getInstance().getLocale()), ""));
            return;
        }
        searchViewHolder.priceAmount.setText(formatted);
    }

    @Override
    public final void bindViewHolder(SearchViewHolder searchViewHolder, int i) {
        super.bindViewHolder(searchViewHolder, i);
        SearchResultItem item = itemAt(i);
        if (item != null) {
            // With no average, or one of 0 or below, the three rating views become INVISIBLE
            // rather than GONE, so they keep their space in the row.
            if (item.getRatingsAverage() == null || item.getRatingsAverage().floatValue() <= 0.0f) {
                searchViewHolder.ratingText.setVisibility(View.INVISIBLE);
                searchViewHolder.ratingBar.setVisibility(View.INVISIBLE);
                searchViewHolder.ratingsCountText.setVisibility(View.INVISIBLE);
            } else {
                String format = this.ratingFormat.format(item.getRatingsAverage());
                searchViewHolder.ratingText.setVisibility(View.VISIBLE);
                searchViewHolder.ratingBar.setVisibility(View.VISIBLE);
                searchViewHolder.ratingsCountText.setVisibility(View.VISIBLE);
                searchViewHolder.ratingText.setText(format);
                searchViewHolder.ratingBar.setRating(item.getRatingsAverage());
                searchViewHolder.ratingsCountText.setText(this.activity.getResources().getQuantityString(R.plurals.ratings_plural, item.getRatingsCount().intValue(), item.getRatingsCount()));
            }
            // Each bind first resets to a visible price button and a hidden median layout, so
            // every recycled holder starts from the same state before the branches below.
            searchViewHolder.priceButton.setVisibility(View.VISIBLE);
            searchViewHolder.medianPriceLayout.setVisibility(View.GONE);
            searchViewHolder.priceButton.setOnClickListener(new MarketClickHandler(3, this, item));
            // An explicit price takes precedence over price availability. If its type is in
            // allowedTypes and its amount is positive, it goes on the button. Otherwise the button
            // is hidden and a positive amount is shown as a median price instead, while an amount
            // of zero or below shows no price at all.
            if (item.getPrice() != null) {
                if (!PriceAvailabilityHelper.allowedTypes.contains(item.getPrice().type) || item.getPrice().amount <= 0.0f) {
                    searchViewHolder.priceButton.setVisibility(View.GONE);
                    if (item.getPrice().amount > 0.0f) {
                        PriceAvailabilityResponse.Price price = item.getPrice();
                        bindCurrencyPrice(price.amount, price.currency, searchViewHolder);
                        searchViewHolder.medianPriceLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchViewHolder.priceButton.setPrice(item.getPrice().amount, item.getPrice().currency);
                }
            } else if (item.getPriceAvailability() == null || PriceAvailabilityHelper.getMarketPriceAmount(item.getPriceAvailability()) <= 0.0f) {
                searchViewHolder.priceButton.setVisibility(View.GONE);
                if (!(item.getPriceAvailability() == null || item.getPriceAvailability().getMedian() == null || item.getPriceAvailability().getMedian().getAmount() <= 0.0f)) {
                    PriceAvailability availability = item.getPriceAvailability();
                    bindCurrencyPrice(availability.getMedian().getAmount(), availability.getCurrency(), searchViewHolder);
                    searchViewHolder.medianPriceLayout.setVisibility(View.VISIBLE);
                }
            } else {
                PriceAvailability availability = item.getPriceAvailability();
                if (availability != null) {
                    searchViewHolder.priceButton.setPrice(PriceAvailabilityHelper.getMarketPriceAmount(availability), availability.getCurrency());
                }
            }
        }
    }

    @Override
    public final SearchViewHolder createViewHolder(ViewGroup viewGroup) {
        return new SearchViewHolder(android.support.v4.media.ViewHelper.inflate(viewGroup, R.layout.search_full_item, viewGroup, false));
    }
}

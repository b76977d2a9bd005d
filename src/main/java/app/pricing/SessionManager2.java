package app.pricing;

import com.soltator.restmanager.vivinomodels.PriceRange;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Prices of a market's price range as the range selector and search summaries show them.
 */
public final class SessionManager2 {

    private SessionManager2() {
    }

    /**
     * The price a slider position stands for: the slider runs from the range's minimum to its
     * maximum price, so a position is that price, kept within the range.
     */
    public static float priceAt(PriceRange priceRange, int value) {
        if (priceRange == null || priceRange.price_range == null) {
            return value;
        }
        double price = Math.max(priceRange.price_range.minimum, Math.min(priceRange.price_range.maximum, value));
        return (float) price;
    }

    /**
     * The slider position for a price, the other way round from priceAt: the price kept within
     * the range, rounded to a whole position.
     */
    public static int priceToSliderValue(PriceRange priceRange, float price) {
        if (priceRange == null || priceRange.price_range == null) {
            return Math.round(price);
        }
        double value = Math.max(priceRange.price_range.minimum, Math.min(priceRange.price_range.maximum, price));
        return (int) Math.round(value);
    }

    /**
     * Formats the amount in the currency for the locale, dropping a zero decimal part ("$12", but
     * "$12.50"). An amount at or above the top of the price range gets a "+", as it stands for
     * that price and above.
     */
    public static String formatPrice(float amount, Currency currency, Locale locale, PriceRange priceRange) {
        String result;
        try {
            NumberFormat formatter = NumberFormat.getCurrencyInstance(locale);
            if (currency != null) {
                formatter.setCurrency(currency);
            }
            char decimalSeparator = ((DecimalFormat) formatter).getDecimalFormatSymbols().getMonetaryDecimalSeparator();
            result = formatter.format(amount).replaceAll(Pattern.quote(String.valueOf(decimalSeparator)) + "0+(?!\\d)", "");
        } catch (Exception e) {
            result = String.valueOf(amount);
        }
        if (priceRange != null && priceRange.price_range != null && priceRange.price_range.maximum > 0
                && amount >= priceRange.price_range.maximum) {
            result = result + "+";
        }
        return result;
    }
}

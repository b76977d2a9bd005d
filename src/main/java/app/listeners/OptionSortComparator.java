/*
 * Comparator with two orderings chosen by mode, with value holding what that ordering needs. Mode
 * 0 sorts buying options ascending by the cheapest price in each option's payload list; any other
 * mode sorts Currency objects by their display name in the stored Locale.
 */
package app.listeners;

import android.util.Pair;

import com.soltator.activities.TalleLiaActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;

public final class OptionSortComparator implements Comparator {
    public final int mode;
    public final Object value;

    public OptionSortComparator(Object obj, int i) {
        this.mode = i;
        this.value = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                TalleLiaActivity talleLiaActivity = (TalleLiaActivity) this.value;
                TalleLiaActivity.BuyingOptionItem buyingOptionItem = (TalleLiaActivity.BuyingOptionItem) obj;
                TalleLiaActivity.BuyingOptionItem buyingOptionItem2 = (TalleLiaActivity.BuyingOptionItem) obj2;
                talleLiaActivity.getClass();
                // Each payload must be a Pair whose second element is an ArrayList of prices;
                // comparing cheapest amounts 4.5 and 9.99 gives a negative result, so the cheaper
                // option sorts first.
                return Float.compare(TalleLiaActivity.getCheapestPrice((ArrayList) ((Pair) buyingOptionItem.payload).second).amount, TalleLiaActivity.getCheapestPrice((ArrayList) ((Pair) buyingOptionItem2.payload).second).amount);
            default:
                Locale locale = (Locale) this.value;
                Currency currency = (Currency) obj;
                Currency currency2 = (Currency) obj2;
                // String.compareTo orders by UTF-16 code units, so it is case-sensitive and not
                // locale-collated even though the names are localized.
                return currency.getDisplayName(locale).compareTo(currency2.getDisplayName(locale));
        }
    }
}

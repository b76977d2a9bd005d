/*
 * Chooses the currency for prices by trying sources in a fixed order and returning the first that
 * resolves. The sources are the stored price range filter, a locally saved currency code, and the
 * stored country's currency. The country's currency counts only when the local currency table has
 * it, and the country "we" gets EUR. USD is the last resort. Lookup failures in the later steps
 * are sent to Analytics rather than thrown.
 */
package app.util2;

import app.core.DatabaseHelper;
import app.search3.FilterBuilder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.DbCurrencyDao;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.Currency;
import java.util.Locale;
import analytics.Analytics;

/**
 * Resolves the currency to show prices in.
 */
public final class CurrencyResolver {
    public static Currency resolveCurrency() {
        // 1. Currency of the current price range.
        PriceRange priceRange = FilterBuilder.getStoredPriceRange(false);
        // A stored range whose currency is null falls through to the saved preference.
        if (priceRange != null && priceRange.currency != null) return priceRange.currency;

        // 2. Currency set locally
        if (CoreApplication.instance.getWineListPreferences().contains("pref_key_currency")) {
            // Currency.getInstance throws for an unknown code instead of returning null, and this
            // call has no catch, so such an exception reaches the caller.
            Currency currency = Currency.getInstance(CoreApplication.instance.getWineListPreferences().getString("pref_key_currency", null));
            if (currency != null) return currency;
        }

        // 3. Default currency for country
        String country = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null);
        Currency currencyInstance = null;
        if (country != null) {
            try {
                // The country code becomes a language-less Locale; an unrecognised code such as
                // "we" throws, is recorded, and leaves currencyInstance null.
                currencyInstance = Currency.getInstance(new Locale("", country));
            } catch (IllegalArgumentException | NullPointerException e) {
                Analytics.getInstance().recordException(e);
            }
        }

        if (currencyInstance != null) {
            // Only use the country's currency if it is known to the local database
            org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getDbCurrencyDao().queryBuilder();
            queryBuilder.where(DbCurrencyDao.Properties.Code.eq(currencyInstance.getCurrencyCode()), new org.greenrobot.greendao.query.WhereCondition[0]);
            // A valid country currency missing from the table skips the "we" branch and ends at
            // USD.
            if (queryBuilder.unique() != null) {
                return currencyInstance;
            }
        } else if ("we".equals(country)) {
            try {
                return Currency.getInstance("EUR"); // "we" as a country uses EUR
            } catch (IllegalArgumentException | NullPointerException e) {
                Analytics.getInstance().recordException(e);
            }
        }

        // 4. Final fallback is USD
        try {
            return Currency.getInstance("USD");
        } catch (IllegalArgumentException | NullPointerException e) {
            Analytics.getInstance().recordException(e);
        }
        // Returned only when even the USD lookup throws.
        return null;
    }
}

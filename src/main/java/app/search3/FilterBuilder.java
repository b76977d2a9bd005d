/*
 * Static helpers around the wine explorer search. They keep the current and storefront search
 * models as Gson JSON in the wine-list SharedPreferences, seeding an empty model on first read.
 * They also trim a search history table to 100 rows, read the stored default and user price
 * ranges, and build filter labels and the list of applicable filter categories. saveSearch and
 * getStoredPriceRange work together: each saved history row takes its currency from the stored
 * default price range.
 */
package app.search3;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearchDao;
import com.soltator.restmanager.R;
import com.soltator.restmanager.vivinomodels.PriceRange;

import app.cards.FilterCategory;
import app.cards.MainFilter;
import app.core.DatabaseHelper;

import java.util.ArrayList;
import java.util.Date;

public abstract class FilterBuilder {

    public static GarvoDexSearch getGarvoDexSearch() {
        // Put a default search model into prefs, if there is none
        if (!CoreApplication.instance.getWineListPreferences().contains("PREF_KEY_WINE_EXPLORER_SEARCH_MODEL")) {
            // apply updates the in-memory preferences at once, so the getString below already sees
            // the seeded default.
            CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_WINE_EXPLORER_SEARCH_MODEL", new Gson().toJson(newEmptySearch())).apply();
        }

        // Get the wine explorer search model out of prefs.
        GarvoDexSearch searchModel = null;

        try {
            String searchModelJson = CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_WINE_EXPLORER_SEARCH_MODEL", null);
            searchModel = new Gson().fromJson(searchModelJson, GarvoDexSearch.class);
        } catch (com.google.gson.JsonSyntaxException jsonSyntaxException) {
            // a malformed stored model yields null
        }
        return searchModel;
    }

    /**
     * Same as getGarvoDexSearch, but for the storefront key. Nothing here catches a parse
     * error.
     */
    public static GarvoDexSearch getStoreFrontSearch() {
        // Put a default search model into prefs, if there is none
        if (!CoreApplication.instance.getWineListPreferences().contains("PREF_KEY_STORE_FRONT_WINE_EXPLORER_SEARCH_MODEL")) {
            CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_STORE_FRONT_WINE_EXPLORER_SEARCH_MODEL", new Gson().toJson(newEmptySearch())).apply();
        }

        // Get the wine explorer search model out of prefs.
        GarvoDexSearch searchModel =
                (GarvoDexSearch) android.support.v4.media.WineFactsHelper.fromJson(GarvoDexSearch.class, CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_STORE_FRONT_WINE_EXPLORER_SEARCH_MODEL", null));

        return searchModel;
    }

    public static void trimSearchHistory() {
        // keep only the 100 most recent searches
        if (DatabaseHelper.getDaoSession().getGarvoDexSearchDao().count() > 100) {
            // Deletes every row whose id is not among the 100 newest by created_at, so with 103
            // rows the 3 oldest go. The threshold in the check and the LIMIT must stay equal.
            DatabaseHelper.getInstance().database.execSQL("DELETE FROM WINE_EXPLORER_SEARCH WHERE " + GarvoDexSearchDao.Properties.Id.columnName + " NOT IN " +
                    "(SELECT " + GarvoDexSearchDao.Properties.Id.columnName + " FROM " + "WINE_EXPLORER_SEARCH" + " ORDER BY " + GarvoDexSearchDao.Properties.Created_at.columnName + " DESC" + " LIMIT " + 100 + ")");
        }
    }

    public static GarvoDexSearch newEmptySearch() {
        // Only these six list fields are initialized; wine types, bottle sizes and every scalar
        // filter keep the GarvoDexSearch defaults.
        GarvoDexSearch garvoDexSearch = new GarvoDexSearch();

        garvoDexSearch.setWine_style_ids(new ArrayList<>());
        garvoDexSearch.setRegion_ids(new ArrayList<>());
        garvoDexSearch.setGrape_ids(new ArrayList<>());
        garvoDexSearch.setCountry_codes(new ArrayList<>());
        garvoDexSearch.setWine_years(new ArrayList<>());
        garvoDexSearch.setFood_pairing_ids(new ArrayList<>());
        return garvoDexSearch;
    }

    /**
     * @param shouldUseUserPriceRange - should the user specified price range be used, if one exists and has the same currency as the default one.
     * @return The stored price range, either default or user specified.
     */
    public static PriceRange getStoredPriceRange(boolean shouldUseUserPriceRange) {
        PriceRange priceRange = null;

        // Get default price range.
        if (CoreApplication.instance.getWineListPreferences().contains("PREF_KEY_PRICE_RANGE")) {
            String priceRangeString = CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_PRICE_RANGE", null);
            if (priceRangeString != null) {
                priceRange = (PriceRange) android.support.v4.media.WineFactsHelper.fromJson(PriceRange.class, priceRangeString);
            }
        }

        // Get user defined price range
        if (CoreApplication.instance.getWineListPreferences().contains("PREF_KEY_USER_PRICE_RANGE")) {
            String userPriceRangeString = CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_USER_PRICE_RANGE", null);
            PriceRange userPriceRange = null;
            if (userPriceRangeString != null) {
                userPriceRange = (PriceRange) android.support.v4.media.WineFactsHelper.fromJson(PriceRange.class, userPriceRangeString);
            }

            // The user range replaces the default only when the flag is set, both ranges parsed
            // and their currencies are equal. With a EUR default, a EUR user range wins and a USD
            // one is ignored; with no default stored the result stays null.
            if (shouldUseUserPriceRange && userPriceRange != null && priceRange != null && userPriceRange.currency.equals(priceRange.currency)) {
                priceRange = userPriceRange;
            }
        }
        return priceRange;
    }

    public static void saveSearch(GarvoDexSearch garvoDexSearch) {
        // An open outer transaction is joined rather than nested: this method then neither marks
        // it successful nor ends it, and leaves that to the caller.
        boolean inTransaction = DatabaseHelper.isInTransaction();

        if (!inTransaction) {
            DatabaseHelper.beginNonExclusiveTransaction();
        }

        try {
            GarvoDexSearch newSearch = new GarvoDexSearch();

            // Null lists are replaced by empty ones, so none of the list fields saved here is
            // null.
            newSearch.setWine_types(garvoDexSearch.getWine_types() != null ? garvoDexSearch.getWine_types() : new ArrayList<>());
            newSearch.setWine_style_ids(garvoDexSearch.getWine_style_ids() != null ? garvoDexSearch.getWine_style_ids() : new ArrayList<>());
            newSearch.setRegion_ids(garvoDexSearch.getRegion_ids() != null ? garvoDexSearch.getRegion_ids() : new ArrayList<>());
            newSearch.setGrape_ids(garvoDexSearch.getGrape_ids() != null ? garvoDexSearch.getGrape_ids() : new ArrayList<>());
            newSearch.setCountry_codes(garvoDexSearch.getCountry_codes() != null ? garvoDexSearch.getCountry_codes() : new ArrayList<>());
            newSearch.setWine_years(garvoDexSearch.getWine_years() != null ? garvoDexSearch.getWine_years() : new ArrayList<>());
            newSearch.setFood_pairing_ids(garvoDexSearch.getFood_pairing_ids() != null ? garvoDexSearch.getFood_pairing_ids() : new ArrayList<>());
            newSearch.setPrice_range_minimum(garvoDexSearch.getPrice_range_minimum());
            newSearch.setPrice_range_maximum(garvoDexSearch.getPrice_range_maximum());
            newSearch.setAverage_rating(garvoDexSearch.getAverage_rating());
            newSearch.setAcidity(garvoDexSearch.getAcidity());
            newSearch.setFizziness(garvoDexSearch.getFizziness());
            newSearch.setIntensity(garvoDexSearch.getIntensity());
            newSearch.setSweetness(garvoDexSearch.getSweetness());
            newSearch.setTannin(garvoDexSearch.getTannin());
            newSearch.setWsa(garvoDexSearch.getWsa());
            newSearch.setWsa_year(garvoDexSearch.getWsa_year());
            newSearch.setNatural(garvoDexSearch.getNatural());
            newSearch.setBottle_size_ids(garvoDexSearch.getBottle_size_ids() != null ? garvoDexSearch.getBottle_size_ids() : new ArrayList<>());

            // Passing false ignores the user range, so the currency comes only from the default
            // range and stays unset when there is none.
            PriceRange priceRange = getStoredPriceRange(false);
            if (priceRange != null && priceRange.currency != null) {
                newSearch.setCurrency(priceRange.currency);
            }
            // created_at is the column trimSearchHistory orders by to decide which rows to keep.
            newSearch.setCreated_at(new Date());

            DatabaseHelper.getDaoSession().getGarvoDexSearchDao().insertOrReplace(newSearch);

            // Only the owner of the transaction marks it successful, and only after the insert
            // returned; the finally block ends it even when an exception propagates.
            if (!inTransaction) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            if (!inTransaction) {
                DatabaseHelper.endTransaction();
            }
        }
    }

    /**
     * Makes the search the current explorer search model.
     */
    public static void setSearch(GarvoDexSearch garvoDexSearch) {
        CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_WINE_EXPLORER_SEARCH_MODEL", new Gson().toJson(garvoDexSearch)).apply();
    }

    /**
     * Each label joins two localized strings with a hyphen, such as the dry and sweet strings
     * here; the next four methods follow the same pattern.
     */
    public static String getSweetnessLabel(Context context) {
        return context.getString(R.string.dry) + "-" + context.getString(R.string.sweet);
    }

    public static String getWeightLabel(Context context) {
        return context.getString(R.string.light) + "-" + context.getString(R.string.bold);
    }

    public static String getAcidityLabel(Context context) {
        return context.getString(R.string.soft) + "-" + context.getString(R.string.acidic);
    }

    public static String getTanninLabel(Context context) {
        return context.getString(R.string.smooth) + "-" + context.getString(R.string.tannic);
    }

    public static String getEffervescenceLabel(Context context) {
        return context.getString(R.string.gentle) + "-" + context.getString(R.string.fizzy);
    }

    public static ArrayList getApplicableFilters(MainFilter filter, boolean merchant) {
        ArrayList result = new ArrayList();
        // Categories keep enum order. The one matching the main filter is dropped (TYPE, STYLE, or
        // PAIRING for FOOD), and MERCHANT is dropped too when merchant is true. For FOOD with
        // merchant true, every category except PAIRING and MERCHANT remains.
        for (FilterCategory category : FilterCategory.values()) {
            if ((MainFilter.TYPE.equals(filter) && FilterCategory.TYPE.equals(category)) ||
                    (MainFilter.STYLE.equals(filter) && FilterCategory.STYLE.equals(category)) ||
                    (MainFilter.FOOD.equals(filter) && FilterCategory.PAIRING.equals(category)) ||
                    (FilterCategory.MERCHANT.equals(category) && merchant)) {
                continue;
            }
            result.add(category);
        }
        return result;
    }

}

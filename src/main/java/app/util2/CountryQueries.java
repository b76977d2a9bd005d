/*
 * Covers country lookups and writes over the local greenDAO country table. It checks the user's
 * chosen country against a configured shop list and saves backend countries with their largest
 * region. It splits stored countries by a 1000-wine threshold and resolves display names with a
 * locale fallback.
 */
package app.util2;

import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.RegionBackend;

import app.core.DatabaseHelper;
import app.locale2.LocaleProvider;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class CountryQueries {

    public static boolean isShopCountry() {
        AppConfig appConfig = AppConfig.getInstance();
        String shopMarkets = appConfig.getString("shop_markets");
        String countryCode = CoreApplication.instance.getWineListPreferences().getString(
                "pref_key_country", "");
        // An unset country preference means no shop, before the market list is even split.
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        // Entries must match the stored code exactly and case-sensitively, so an entry with spaces
        // around it never matches.
        String[] marketsWithShop = shopMarkets.split(",");
        // binarySearch needs a sorted array, so the configured order does not matter.
        Arrays.sort(marketsWithShop);
        return Arrays.binarySearch(marketsWithShop, countryCode) >= 0;
    }

    public static void saveCountry(CountryBackend countryBackend) {

        QueryBuilder<Country> qb = DatabaseHelper.getCountryDao().queryBuilder();
        // Reusing the id of the row with the same code makes insertOrReplace overwrite it instead
        // of adding a duplicate. unique() throws if the code matches more than one row.
        qb.where(CountryDao.Properties.Code.eq(countryBackend.getCode()));
        Country country = qb.unique();
        if (country != null) {
            countryBackend.setId(country.getId());
        }
        RegionBackend regionBackend = countryBackend.largest_region;
        if (regionBackend != null) {
            // The region is saved first so its id can be stored on the country row before it is
            // written.
            Region region = RegionRepository.saveRegion(regionBackend, null, null);
            if (region != null) {
                countryBackend.setRegion_id(region.getId());
            }
        }

        // The backend object itself is written, carrying the reused id and the region id set
        // above.
        DatabaseHelper.getCountryDao().insertOrReplace(countryBackend);
    }

    /**
     * The threshold splitting popular from niche countries.
     */
    private static final int DEFAULT_LIMIT = 1000;

    public static ArrayList<Country> getPopularCountries() {
        QueryBuilder<Country> qb = DatabaseHelper.getCountryDao().queryBuilder();
        // At 1000 wines or more a country is popular and at 999 it is niche, so the two queries
        // never return the same row.
        qb.where(CountryDao.Properties.Wines_count.ge(DEFAULT_LIMIT));
        qb.orderAsc(CountryDao.Properties.Name);
        List<Country> countryList = qb.list();
        // Copied into an ArrayList to match the concrete return type. Rows are sorted by name
        // ascending.
        ArrayList<Country> countries = new ArrayList<>(countryList.size());
        countries.addAll(countryList);
        return countries;
    }

    public static ArrayList<Country> getNicheCountries() {
        QueryBuilder<Country> qb = DatabaseHelper.getCountryDao().queryBuilder();
        qb.where(CountryDao.Properties.Wines_count.lt(DEFAULT_LIMIT));
        qb.orderAsc(CountryDao.Properties.Name);
        List<Country> countryList = qb.list();
        ArrayList<Country> countries = new ArrayList<>(countryList.size());
        countries.addAll(countryList);
        return countries;
    }

    public static String getCountryNameByCode(String countryCode){
        QueryBuilder<Country> qb = DatabaseHelper.getCountryDao().queryBuilder();
        qb.where(CountryDao.Properties.Code.eq(countryCode));
        Country country = qb.unique();
        // A code not stored yet (only the country pickers fetch the list) is named from the code in
        // the app's language; no code gives an empty string. unique() throws if the code matches
        // more than one row.
        if (country == null) {
            return TextUtils.isEmpty(countryCode) ? "" : new Locale("", countryCode).getDisplayCountry(LocaleProvider.getInstance().getLocale());
        }
        return country.getName();
    }
}

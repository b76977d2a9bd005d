/*
 * Helpers for the explore screens. They pick per-country default id lists from preferences, map
 * filter categories to icon and title resources, and read the stored price range. They also launch
 * the results activity with that range as extras. fetchExploreResults unpacks a SearchState plus
 * separately passed filter lists into one synchronous explore request, and buildExploreUrl builds
 * the matching endpoint URL. No state is held here: preferences, the database, the user session
 * and the stored price range are read on each call.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.models.PairF;
import com.soltator.restmanager.jsonModels.TopListFilter;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import app.cards.FilterCategory;
import app.core.DatabaseHelper;
import app.search3.FilterBuilder;
import app.network3.UserSession;
import app.search2.SearchState;
import util.AliasBuilder;
import net.ellazo.ApiClient;
import retrofit2.Response;

public final class ExploreFilters {

    /**
     * Reads each filter of a GarvoDexSearch once, at construction, into final fields, so callers
     * can pass one object instead of twelve values; a null search throws at the first getter.
     */
    public static final class ExploreSearchParams {
        public final GarvoDexSearch search;
        public final ArrayList<com.soltator.databasemanager.othermodels.WineType> wineTypes;
        public final ArrayList<Long> styleIds;
        public final ArrayList<Long> regionIds;
        public final ArrayList<String> countryCodes;
        public final ArrayList<Long> grapeIds;
        public final ArrayList<Long> pairingIds;
        public final ArrayList<Integer> wineYears;
        public final Boolean wsa;
        public final Integer wsaYear;
        public final Boolean natural;
        public final ArrayList<Long> bottleSizeIds;

        public ExploreSearchParams(GarvoDexSearch search) {
            this.search = search;
            this.wineTypes = search.getWine_types();
            this.styleIds = search.getWine_style_ids();
            this.regionIds = search.getRegion_ids();
            this.countryCodes = search.getCountry_codes();
            this.grapeIds = search.getGrape_ids();
            this.pairingIds = search.getFood_pairing_ids();
            this.wineYears = search.getWine_years();
            this.wsa = search.getWsa();
            this.wsaYear = search.getWsa_year();
            this.natural = search.getNatural();
            this.bottleSizeIds = search.getBottle_size_ids();
        }
    }

    public static final class Placeholder {
    }

    /** Posted when every filter is cleared. */
    public static final class FiltersReset {
    }

    /** Posted when the filter lists must be rebound. */
    public static final class RefreshEvent {
    }

    /**
     * Returns nine fixed ids chosen by the code stored under pref_key_country; any code not
     * listed, including the empty default, falls to the default list. A new list is built on every
     * call, so callers may modify it freely.
     */
    public static ArrayList getCountryGrapeIds() {
        String countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        // Fails fast with NullPointerException when the stored value is null, since a string
        // switch cannot take null.
        countryCode.getClass();
        switch (countryCode) {
            case "it":
                return new ArrayList(Arrays.asList(208L, 131L, 292L, 209L, 248L, 130L, 3L, 22L, 9L));
            case "de":
                return new ArrayList(Arrays.asList(248L, 208L, 131L, 292L, 190L, 130L, 186L, 176L, 202L));
            case "nl":
                return new ArrayList(Arrays.asList(248L, 208L, 96L, 130L, 292L, 94L, 131L, 202L, 121L));
            case "es":
                return new ArrayList(Arrays.asList(180L, 190L, 176L, 233L, 92L, 1L, 121L, 237L, 105L));
            case "us":
                return new ArrayList(Arrays.asList(289L, 174L, 32L, 157L, 247L, 290L, 98L, 292L, 55L));
            case "gb":
                return new ArrayList(Arrays.asList(208L, 190L, 202L, 248L, 292L, 130L, 94L, 226L, 98L));
            case "fr":
                return new ArrayList(Arrays.asList(94L, 212L, 19L, 292L, 262L, 266L, 96L, 173L, 267L));
            case "ch":
                return new ArrayList(Arrays.asList(248L, 208L, 180L, 176L, 292L, 190L, 130L, 98L, 9L));
            case "dk":
                return new ArrayList(Arrays.asList(292L, 208L, 248L, 226L, 180L, 247L, 186L, 130L, 157L));
            default:
                return new ArrayList(Arrays.asList(190L, 32L, 19L, 98L, 50L, 186L, 292L, 94L, 34L));
        }
    }

    /**
     * Looks the wine type up by primary key; returns null both when no such type is stored and
     * when it has no background image.
     */
    public static WineImage getWineTypeBackground(long wineTypeId) {
        WineType wineType = DatabaseHelper.getWineTypeDao2().load(Long.valueOf(wineTypeId));
        if (wineType != null && wineType.getBackgroundImage() != null) {
            return wineType.getBackgroundImage();
        }
        return null;
    }

    /**
     * Starts the results activity by class name with an empty types list and, if given, the
     * category under ARG_OPEN_FILTER_TYPE. Price bounds are added only when getPriceRange yields
     * both, so with no stored range the activity gets neither extra.
     */
    public static void openExploreResults(FilterCategory filterCategory, Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.ExploreResultsActivity");
        intent.putExtra("types", new ArrayList());
        if (filterCategory != null) {
            intent.putExtra("ARG_OPEN_FILTER_TYPE", filterCategory);
        }
        Float[] priceRange = getPriceRange();
        if (priceRange[0] != null && priceRange[1] != null) {
            intent.putExtra("price_min", priceRange[0]);
            intent.putExtra("price_max", priceRange[1]);
        }
        context.startActivity(intent);
    }

    /**
     * Maps by ordinal, so the cases follow FilterCategory's declaration order: reordering or
     * inserting constants changes which icon each gets, and ordinals above 10 return -1 rather
     * than a drawable.
     */
    public static int getFilterIcon(FilterCategory filterCategory) {
        switch (filterCategory.ordinal()) {
            case 0:
                return R.drawable.filter_type_basic;
            case 1:
                return R.drawable.filter_country_basic;
            case 2:
                return R.drawable.filter_grape_basic;
            case 3:
                return R.drawable.filter_style_basic;
            case 4:
                return R.drawable.filter_taste_basic;
            case 5:
                return R.drawable.filter_region_basic;
            case 6:
                return R.drawable.filter_bottle_size_basic;
            case 7:
                return R.drawable.filter_merchant_basic;
            case 8:
                return R.drawable.filter_special_basic;
            case 9:
                return R.drawable.filter_vintage_basic;
            case 10:
                return R.drawable.filter_pairing_basic;
            default:
                return -1;
        }
    }

    /**
     * Returns {min, max} from the stored price range, both null when none is stored. A stored
     * range with either end at 0 is treated as unset, and both ends come from the defaults: stored
     * 0 to 80 with defaults 5 to 200 yields {5.0, 200.0}, while stored 10 to 80 is kept.
     */
    public static Float[] getPriceRange() {
        PriceRange priceRange = FilterBuilder.getStoredPriceRange(true);
        Float min = null;
        Float max = null;
        if (priceRange != null) {
            min = (float) priceRange.price_range.minimum;
            max = (float) priceRange.price_range.maximum;
            // Fall back to the default range when the stored range is not set
            if (min.floatValue() == 0.0F || max.floatValue() == 0.0F) {
                min = (float) priceRange.defaults.minimum;
                max = (float) priceRange.defaults.maximum;
            }
        }
        return new Float[]{min, max};
    }

    /**
     * Uses the same ordinal mapping as getFilterIcon, so both must change together; unknown
     * ordinals fall back to the empty string resource instead of -1.
     */
    public static int getFilterTitle(FilterCategory filterCategory) {
        switch (filterCategory.ordinal()) {
            case 0:
                return R.string.filter_type;
            case 1:
                return R.string.country;
            case 2:
                return R.string.filter_grape;
            case 3:
                return R.string.filter_style;
            case 4:
                return R.string.filter_taste;
            case 5:
                return R.string.filter_region;
            case 6:
                return R.string.bottle_size;
            case 7:
                return R.string.merchant;
            case 8:
                return R.string.filter_special;
            case 9:
                return R.string.filter_vintage;
            case 10:
                return R.string.filter_pairing;
            default:
                return R.string.empty;
        }
    }

    /**
     * True when any of the five taste attributes is set; a null search throws.
     */
    public static boolean hasAdvancedFilters(GarvoDexSearch search) {
        return search.getAcidity() != null || search.getFizziness() != null || search.getIntensity() != null
                || search.getSweetness() != null || search.getTannin() != null;
    }

    /**
     * Builds the base URL, then /vintages/_explore?, then the caller's query appended as given,
     * without encoding, so the query must already carry its own separators and escaping. A state
     * parameter is appended only when the session has a state code.
     */
    public static String buildExploreUrl(String query) {
        UserSession.getServiceClient();
        String stateCode = UserSession.getStateCode();
        String stateParam = stateCode != null ? AliasBuilder.concat("&state=", stateCode) : "";
        return ApiClient.getBaseUrl() + "/vintages/_explore?" + query + stateParam;
    }

    /**
     * The regional styles offered before any is picked: the country's default style ids, as the
     * search screens' first rows use them (getCountryGrapeIds).
     */
    public static List<Long> getDefaultStyleIds() {
        return getCountryGrapeIds();
    }

    public static ArrayList getDefaultFilterIds() {
        return new ArrayList(Arrays.asList(1L, 2L, 3L, 4L, 11L, 12L, 13L, 14L, 15L));
    }

    /**
     * Runs one explore request synchronously through Retrofit's execute(), so it blocks the
     * calling thread and throws IOException on network failure; call it off the main thread.
     * Filters come from two sources: the separate list and flag parameters, and the SearchState,
     * which supplies merchants, rating, price, currency, taste ranges, counts, availability and
     * query.
     */
    public static Response<ExploreResult> fetchExploreResults(int page, int pageSize, SearchState searchState, List<Long> list, List<Long> list2, List<Integer> list3, List<String> list4, List<Long> list5, List<Long> list6, List<Integer> list7, Boolean wsa, Integer wsaYear, Boolean natural, List<Long> list8, ExploreResultsSortData sortData) throws IOException {
        SoltatorGoRestInterface restInterface = UserSession.getRestInterface();
        // Merchant facet ids take precedence: the plain merchant id list is sent only when no
        // facet list is set, so the request never carries both.
        List<Long> selectedIds = searchState.facetMerchantIds;
        List fallbackIds = selectedIds != null ? null : searchState.merchantIds;
        Float minRating = searchState.minRating;
        Float minPrice = searchState.minPrice;
        Float maxPrice = searchState.maxPrice;
        Currency currency = searchState.currency;
        String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        // Each taste range is split into min and max, both null when the range is absent, so an
        // unset range sends no bound at all.
        PairF acidity = searchState.acidityRange;
        Float acidityMin = acidity != null ? acidity.first : null;
        Float acidityMax = acidity != null ? acidity.second : null;
        PairF fizziness = searchState.fizzinessRange;
        Float fizzinessMin = fizziness != null ? fizziness.first : null;
        Float fizzinessMax = fizziness != null ? fizziness.second : null;
        PairF intensity = searchState.intensityRange;
        Float intensityMin = intensity != null ? intensity.first : null;
        Float intensityMax = intensity != null ? intensity.second : null;
        PairF sweetness = searchState.sweetnessRange;
        Float sweetnessMin = sweetness != null ? sweetness.first : null;
        Float sweetnessMax = sweetness != null ? sweetness.second : null;
        PairF tannin = searchState.tanninRange;
        // Arguments follow the interface's parameter order, not this method's: list2 is passed
        // after list6, and list7 after the null following minRating, so reordering here silently
        // moves filters to other query fields. The WSA top-list filter is sent only when wsa is
        // Boolean.TRUE; null and false both send null, and a null sortData sends no ordering.
        return restInterface.explore(page, pageSize, list, list3, list4, list5, list6, list2, fallbackIds, selectedIds, minRating, null, list7, minPrice, maxPrice, currency, state, acidityMin, acidityMax, fizzinessMin, fizzinessMax, intensityMin, intensityMax, sweetnessMin, sweetnessMax, tannin != null ? tannin.first : null, tannin != null ? tannin.second : null, searchState.minRatingsCount, searchState.availabilityType, sortData != null ? sortData.orderBy : null, sortData != null ? sortData.order : null, GrapeFilter.VARIETAL, null, searchState.query, null, null, true, Boolean.TRUE.equals(wsa) ? TopListFilter.WSA : null, wsaYear, natural, searchState.vcOnly, list8, CoreApplication.getMinRatingsCountFlag()).execute();
    }
}

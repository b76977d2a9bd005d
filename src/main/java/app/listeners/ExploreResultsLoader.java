/*
 * Loads one page of explore search results and passes it to the UI thread. It reads the filter
 * extras from the activity's intent and reconciles the price bounds with the stored user price
 * range. It then builds a SearchState on the activity, fetches 50 results at offset page times 50,
 * and saves the returned vintages to the local database. An ExploreResultsUpdater receives the
 * page through runOnUiThread. Sticky SearchFacets events frame the load: one with null facets and
 * false goes out first, and one with the activity's facets and true follows when the fetch ends,
 * unless the activity is finishing. The activity's resultCount, facets, request model and paging
 * helper are written along the way.
 */
package app.listeners;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.adapters.ExploreResultsAdapter;
import app.analytics.AnalyticsTracker;
import app.events.ResultCountEvent;
import app.events.SearchFacets;
import app.search2.SearchState;
import app.tasks.TaskRunnable;
import app.util2.CurrencyResolver;
import app.util2.ExploreFilters;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.models.PairF;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;
import com.soltator.restmanager.vivinomodels.TasteBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import app.core.DatabaseHelper;
import org.greenrobot.eventbus.EventBus;
import app.search3.FilterBuilder;
import analytics.Analytics;
import retrofit2.Response;
import androidx.collection.LongSparseArray;

public final class ExploreResultsLoader implements Runnable {
    public final ExploreResultsActivity activity;
    /**
     * Zero-based page index. The request offset is this index times 50.
     */
    public final long page;

    public ExploreResultsLoader(ExploreResultsActivity activity, long page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void run() {
        ExploreResultsActivity exploreResultsActivity = this.activity;
        long page = this.page;
        // Sticky subscribers see null facets with false before the fetch starts. Every later post
        // in this method passes true.
        EventBus.getDefault().postSticky(new SearchFacets(null, false));
        // The intent must carry extras. Each lookup below reads from this bundle without a null
        // check.
        Bundle extras = exploreResultsActivity.getIntent().getExtras();
        List styles = extras.containsKey("styles") ? (List) extras.getSerializable("styles") : null;
        List types;
        ArrayList<Integer> typeNumbers;
        // Wine types are turned into their numbers for the request. A missing key or a null list
        // leaves typeNumbers null.
        if (extras.containsKey("types") && (types = (List) extras.getSerializable("types")) != null) {
            typeNumbers = new ArrayList<>(types.size());
            for (WineType type : (List<WineType>) types) {
                typeNumbers.add(Integer.valueOf(type.number()));
            }
        } else {
            typeNumbers = null;
        }
        List countries = extras.containsKey("countries") ? (List) extras.getSerializable("countries") : null;
        List grapes = extras.containsKey("grapes") ? (List) extras.getSerializable("grapes") : null;
        List foods = extras.containsKey("foods") ? (List) extras.getSerializable("foods") : null;
        List regions;
        if (extras.containsKey("regions")) {
            regions = (List) extras.getSerializable("regions");
        } else {
            regions = null;
        }
        List bottleSizeIds = extras.containsKey("bottle_size_ids") ? (List) extras.getSerializable("bottle_size_ids") : null;
        // containsKey is checked first, so a missing key gives null rather than the 0 default. The
        // other optional filters follow the same pattern.
        Float minRating = extras.containsKey("min_rating") ? Float.valueOf(extras.getFloat("min_rating", 0.0f)) : null;
        List wineYears = extras.containsKey("wine_years") ? (List) extras.getSerializable("wine_years") : null;
        Boolean wsa = extras.containsKey("wsa") ? (Boolean) extras.getSerializable("wsa") : null;
        Integer wsaYear = extras.containsKey("wsa_year") ? (Integer) extras.getSerializable("wsa_year") : null;
        Boolean natural = extras.containsKey("natural") ? (Boolean) extras.getSerializable("natural") : null;
        Float priceMin;
        if (extras.containsKey("price_min")) {
            priceMin = extras.getFloat("price_min", 0.0f);
        } else {
            priceMin = null;
        }
        Float priceMax;
        if (extras.containsKey("price_max")) {
            priceMax = extras.getFloat("price_max", Float.MAX_VALUE);
        } else {
            priceMax = null;
        }
        Currency currency;
        if (extras.containsKey("currency")) {
            currency = (Currency) extras.getSerializable("currency");
        } else {
            currency = null;
        }
        boolean vcOnly;
        if (extras.containsKey("vc_only")) {
            vcOnly = extras.getBoolean("vc_only", false);
        } else {
            vcOnly = false;
        }
        // A recent-history currency replaces the intent currency only when both codes are
        // non-empty and differ. If the intent has no currency, the recent one is ignored and the
        // resolved default below is used instead.
        if (extras.containsKey("recent_history_currency")) {
            Currency recentCurrency = (Currency) extras.getSerializable("recent_history_currency");
            if (currency != null && !TextUtils.isEmpty(currency.getCurrencyCode())
                    && !TextUtils.isEmpty(recentCurrency.getCurrencyCode())
                    && !recentCurrency.getCurrencyCode().equals(currency.getCurrencyCode())) {
                currency = recentCurrency;
            }
        }
        // The stored user price range is read before the currency fallback and may be null, in
        // which case nothing is saved or restored below.
        PriceRange priceRange = FilterBuilder.getStoredPriceRange(false);
        if (currency == null) {
            currency = CurrencyResolver.resolveCurrency();
        }
        // Intent prices win when both bounds are given, or when either is given in offers-only
        // mode. They are rounded into the stored range, which is saved back as JSON. Example: with
        // min 12.6 and no max in offers-only mode, the stored minimum becomes 13 and the stored
        // maximum stays. The request still gets 12.6 and a null max.
        if ((priceMin != null && priceMax != null) || (exploreResultsActivity.offersOnly && (priceMin != null || priceMax != null))) {
            if (priceRange != null) {
                priceRange.currency = currency;
                Range range = priceRange.price_range;
                range.minimum = priceMin != null ? Math.round(priceMin.floatValue()) : range.minimum;
                Range range2 = priceRange.price_range;
                range2.maximum = priceMax != null ? Math.round(priceMax.floatValue()) : range2.maximum;
                CoreApplication.instance.getWineListPreferences().edit()
                        .putString("PREF_KEY_USER_PRICE_RANGE", new Gson().toJson(priceRange, PriceRange.class)).apply();
            }
        } else if (priceRange != null) {
            // Without intent bounds, the stored range supplies both bounds. They are written back
            // into the intent and the adapter, so the screen and later loads show the same range.
            Range range = priceRange.price_range;
            if (range != null) {
                priceMin = (float) range.minimum;
                priceMax = (float) priceRange.price_range.maximum;
                exploreResultsActivity.getIntent().putExtra("price_min", priceMin);
                exploreResultsActivity.getIntent().putExtra("price_max", priceMax);
                ExploreResultsAdapter exploreResultsAdapter = exploreResultsActivity.resultsAdapter;
                exploreResultsAdapter.minPrice = priceMin;
                exploreResultsAdapter.maxPrice = priceMax;
                exploreResultsActivity.pendingActions.post(new TaskRunnable(exploreResultsActivity, 11));
            }
        }
        PriceAvailabilityType vcOnlyType;
        if (Boolean.TRUE.equals(vcOnly)) {
            vcOnlyType = PriceAvailabilityType.vc;
        } else {
            vcOnlyType = null;
        }
        PriceAvailabilityType priceAvailabilityType;
        // The assignment inside the condition sets vc first. It is kept only when merchant_type
        // equals the vc name; otherwise the vc-only choice (vc or null) is used. Offers-only mode
        // then overrides either result with xdo.
        if (!extras.containsKey("merchant_type")
                || !(priceAvailabilityType = PriceAvailabilityType.vc).toString().equals(extras.getString("merchant_type", null))) {
            priceAvailabilityType = vcOnlyType;
        }
        if (exploreResultsActivity.offersOnly) {
            priceAvailabilityType = PriceAvailabilityType.xdo;
        }
        BaseBundle bundle;
        HashMap map;
        ArrayList vintages;
        LongSparseArray<PriceAvailabilityResponse.Price> prices;
        List<VintageBackend> vintageBackends;
        MarketBackend market;
        try {
            PairF acidity;
            PairF fizziness;
            PairF sweetness;
            PairF tannin;
            PairF intensity;
            // All five taste ranges come from the serialized search object when present, and all
            // stay null otherwise.
            if (extras.containsKey("we_search")) {
                GarvoDexSearch garvoDexSearch = (GarvoDexSearch) extras.getSerializable("we_search");
                acidity = garvoDexSearch.getAcidity();
                fizziness = garvoDexSearch.getFizziness();
                intensity = garvoDexSearch.getIntensity();
                sweetness = garvoDexSearch.getSweetness();
                tannin = garvoDexSearch.getTannin();
                bundle = extras;
            } else {
                bundle = extras;
                intensity = null;
                tannin = null;
                sweetness = null;
                acidity = null;
                fizziness = null;
            }
            // The new request is stored on the activity before it is filled. The activity
            // therefore holds this load's request even when the fetch fails.
            SearchState request = exploreResultsActivity.exploreRequestModel = new SearchState();
            Long merchantId = exploreResultsActivity.merchantId;
            // A set merchant id becomes a one-element list, and a null one leaves the filter
            // unset. The facet merchant id is handled the same way.
            request.merchantIds = merchantId != null ? Collections.singletonList(merchantId) : null;
            Long facetMerchantId = exploreResultsActivity.facetMerchantId;
            request.facetMerchantIds = facetMerchantId != null ? Collections.singletonList(facetMerchantId) : null;
            request.minRating = minRating;
            request.minPrice = priceMin;
            request.maxPrice = priceMax;
            request.currency = currency;
            CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
            request.acidityRange = acidity;
            request.fizzinessRange = fizziness;
            request.intensityRange = intensity;
            request.sweetnessRange = sweetness;
            request.tanninRange = tannin;
            // Offers-only mode drops the minimum ratings count to 0. Other searches use the
            // app-wide explore minimum.
            request.minRatingsCount = exploreResultsActivity.offersOnly ? 0 : CoreApplication.getExploreMinRatingCount().intValue();
            request.availabilityType = priceAvailabilityType;
            request.query = exploreResultsActivity.searchText;
            request.vcOnly = vcOnly;
            ExploreResultsSortData exploreResultsSortData = exploreResultsActivity.resultsAdapter.sortData;
            map = null;
            // The cast applies before the multiply, so page 2 asks for 50 rows starting at offset
            // 100.
            Response<ExploreResult> fetchExploreResults = ExploreFilters.fetchExploreResults((int) page * 50, 50, request, styles,
                    regions, typeNumbers, countries, grapes, foods, wineYears, wsa, wsaYear, natural, bottleSizeIds,
                    exploreResultsSortData);
            // A finishing activity or an HTTP error ends the load without posting results. After an
            // HTTP error the facets are posted as loaded; a finishing screen dropped them on leaving.
            if (exploreResultsActivity.isFinishing() || !fetchExploreResults.isSuccessful()) {
                if (!exploreResultsActivity.isFinishing()) {
                    EventBus.getDefault().postSticky(new SearchFacets(exploreResultsActivity.facets, true));
                }
                return;
            }
            // The list is created only after a successful fetch. All earlier exits return before
            // anything reaches the updater.
            vintages = new ArrayList<>();
            ExploreResult exploreResult = fetchExploreResults.body();
            if (exploreResult != null) {
                market = exploreResult.market;
                // Vintages and prices are built only when the result names a market with a
                // currency. Otherwise the page carries no vintages, but the count and facets are
                // still updated. The flag passed is true when no merchant id is set on the
                // activity.
                if (market != null && market.currency != null) {
                    PriceAvailabilityHelper.ExploreMatches buildExploreResults =
                            PriceAvailabilityHelper.buildExploreResults(exploreResult, exploreResultsActivity.merchantId == null);
                    vintageBackends = buildExploreResults.vintages;
                    prices = buildExploreResults.prices;
                } else {
                    market = null;
                    prices = null;
                    vintageBackends = null;
                }
                // records_matched counts matches over all pages. The exclusion check below can
                // lower it by one.
                exploreResultsActivity.resultCount = exploreResult.records_matched;
                exploreResultsActivity.facets = exploreResult.facets;
                // The count is posted as a plain event, while the facets that follow are posted
                // sticky.
                EventBus.getDefault().post(new ResultCountEvent(exploreResultsActivity.resultCount));
            } else {
                vintageBackends = null;
                market = null;
                prices = null;
            }
            EventBus.getDefault().postSticky(new SearchFacets(exploreResultsActivity.facets, true));
        } catch (Exception e) {
            Log.e("ExploreResultsActivity", "Exception: " + e);
            Analytics.getInstance().logException(e);
            EventBus.getDefault().postSticky(new SearchFacets(exploreResultsActivity.facets, true));
            return;
        }
        // Flavor keywords per vintage are only collected when the list shows them
        HashMap flavorsByVintage = exploreResultsActivity.singleNoteFlavors || exploreResultsActivity.notesRowFlavors ? new HashMap<>() : map;
        if (vintageBackends != null && !vintageBackends.isEmpty()) {
            // endTransaction runs in finally, and setTransactionSuccessful is reached only after
            // every vintage of the page has gone through the loop.
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                for (VintageBackend vintageBackend : vintageBackends) {
                    // Each vintage is saved before the exclusion check. The one whose id equals
                    // the excluded_wine_id extra is still stored locally, but it is left out of
                    // the list and the count drops by one.
                    VintageUtils.saveVintage(vintageBackend, false);
                    if (exploreResultsActivity.getIntent().hasExtra("excluded_wine_id")
                            && exploreResultsActivity.getIntent().getLongExtra("excluded_wine_id", 0L) == vintageBackend.getId()) {
                        exploreResultsActivity.resultCount--;
                        continue;
                    }
                    // The list holds the rows read back from the database by id, not the backend
                    // objects.
                    Vintage load = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
                    vintages.add(load);
                    if (flavorsByVintage != null) {
                        WineBackend wine = vintageBackend.wine;
                        if (wine != null) {
                            TasteBackend taste = wine.taste;
                            if (taste != null) {
                                List<FlavorKeywordAndGroup> top5PrimaryKeywords = taste.getTop5PrimaryKeywords();
                                if (!top5PrimaryKeywords.isEmpty()) {
                                    // Only non-empty keyword lists are stored, keyed by the stored
                                    // vintage's id, so vintages without keywords have no entry.
                                    flavorsByVintage.put(load.getId(), top5PrimaryKeywords);
                                }
                            }
                        }
                    }
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
        }
        // Analytics arguments are alternating name and value pairs. Source is added only when the
        // activity has a merchant key.
        ArrayList arrayList = new ArrayList<>();
        arrayList.add("Number of results");
        arrayList.add(Integer.valueOf(exploreResultsActivity.resultCount));
        arrayList.add("Main filter");
        arrayList.add(Boolean.valueOf(bundle.containsKey("main_filter")));
        if (exploreResultsActivity.merchantKey != null) {
            arrayList.add("Source");
            arrayList.add("Merchant Storefront");
        }
        exploreResultsActivity.analytics.track(AnalyticsTracker.AnalyticsEvent.EXPLORER_SEARCH_RESULTS_SCREEN_SHOW,
                (Serializable[]) arrayList.toArray(new Serializable[arrayList.size()]));
        // The paging helper counts pages here (loadNextPage passes it on as the page number): one
        // more page while the count after exclusions goes past the pages loaded, else the last.
        exploreResultsActivity.pagingHelper.setAdded((page + 1) * exploreResultsActivity.pagingHelper.getPageSize() < exploreResultsActivity.resultCount ? 1 : 0);
        // A finishing activity gets no UI update, but the paging helper and the count above have
        // already been changed.
        if (!exploreResultsActivity.isFinishing()) {
            exploreResultsActivity.runOnUiThread(new ExploreResultsUpdater(exploreResultsActivity, market, flavorsByVintage, vintages, prices, page));
        }
    }
}

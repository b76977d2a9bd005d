/*
 * Runs an explore search for one optional grape, wine style, country and anchor vintage, using the
 * stored default price range. If the server reports too few records, a VintageSearchEvent with a
 * null list is posted. Otherwise each match is saved and reloaded locally. If enough were loaded,
 * a VintageSearchEvent carrying them is posted. A failed response, or too few loaded vintages,
 * posts a ClassHolder for resultClass instead. Any throw cancels the job.
 */
package app.jobs;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import app.core.DatabaseHelper;
import app.events.ClassHolder;
import app.events.VintageSearchEvent;
import app.search3.FilterBuilder;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import app.network3.UserSession;

public final class SearchRequest extends BaseApiJob {
    public final ArrayList regionIds = new ArrayList();
    public final ArrayList grapeIds = new ArrayList();
    public final ArrayList wineStyleIds = new ArrayList();
    /**
     * Passed through untouched into every event the job posts.
     */
    public final Class resultClass;

    public final ArrayList countryCodes = new ArrayList();
    /**
     * Sent as the exclusion list of the request; empty unless a caller fills it.
     */
    public final ArrayList excludedIds = new ArrayList();
    public Float minPrice;
    public Float maxPrice;
    public Long anchorId;
    public boolean marketOnly;
    public int offset = 0;
    /**
     * Page size sent with the request. It also caps the loaded-count threshold at limit - 1.
     */
    public int limit = 5;
    /**
     * The record-count threshold without an anchor. minMatchCountWithId is used instead when
     * anchorId is set.
     */
    public int minMatchCount = 2;
    public int minMatchCountWithId = 5;
    /**
     * When false, the price bounds are sent as null even if they were loaded.
     */
    public boolean autoRange = true;
    /**
     * When null, the application-wide minimum rating count is sent instead.
     */
    public Integer minRatingsCount;
    public int order;
    public boolean useCache;
    public boolean loadMore;

    public ArrayList matchedVintages;

    public SearchRequest() {
        // Chains through the four-argument constructor into the five-argument one with every
        // filter null.
        this(null, null, null, null);
    }

    public SearchRequest(Grape grape, WineStyle wineStyle, Country country, Class resultClass) {
        this(grape, wineStyle != null ? wineStyle.getId() : null, country != null ? country.getCode() : null, null, resultClass);
    }

    public SearchRequest(Grape grape, Long wineStyleId, String countryCode, Long anchorId, Class resultClass) {
        super(createParams());
        if (grape != null) grapeIds.add(grape.getId());
        if (wineStyleId != null) wineStyleIds.add(wineStyleId);
        if (countryCode != null) countryCodes.add(countryCode);

        // Add price range
        PriceRange priceRange = FilterBuilder.getStoredPriceRange(false);
        if (priceRange != null && priceRange.defaults != null) {
            minPrice = (float) priceRange.defaults.minimum;
            maxPrice = (float) priceRange.defaults.maximum;
        }

        this.anchorId = anchorId;
        this.resultClass = resultClass;
    }

    private static com.birbit.android.jobqueue.Params createParams() {
        com.birbit.android.jobqueue.Params jobParams = new com.birbit.android.jobqueue.Params(2);
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override public final void onAdded() {
    }

    @Override public final void onRun() throws IOException {
        retrofit2.Response response = UserSession.getRestInterface().explore(
            offset,
            limit,
            wineStyleIds,
            regionIds,
            countryCodes,
            grapeIds,
            null,
            null,
            anchorId != null ? Collections.singletonList(anchorId) : null,
            null,
            null,
            null,
            null,
            autoRange ? minPrice : null,
            autoRange ? maxPrice : null,
            CurrencyResolver.resolveCurrency(),
            CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            minRatingsCount != null ? minRatingsCount : CoreApplication.getExploreMinRatingCount(),
            Boolean.TRUE.equals(marketOnly) ? PriceAvailabilityType.vc : null,
            null,
            null,
            null,
            null,
            null,
            excludedIds,
            null,
            false,
            null,
            null,
            null,
            false,
            null,
            CoreApplication.getMinRatingsCountFlag()
        ).execute();
        if (response.isSuccessful()) {
            ExploreResult results = (ExploreResult) response.body();
            // The server total must exceed the threshold. Without an anchor, records_matched of 2
            // is not enough and 3 is. With an anchor, 6 or more is needed.
            if (results.matches == null || results.matches.isEmpty()
                    || results.records_matched <= (anchorId != null ? minMatchCountWithId : minMatchCount)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new VintageSearchEvent(wineStyleIds, grapeIds, countryCodes, null, resultClass));
                return;
            }
            int initialSize = results.matches.size();
            matchedVintages = new ArrayList();
            for (MatchBackend each : results.matches) {
                VintageUtils.saveVintage(each.vintage, false);
                Vintage loadedVintage = DatabaseHelper.getVintageDao2().load(each.vintage.getId());
                matchedVintages.add(loadedVintage);
            }

            PriceAvailabilityHelper.buildExploreResults(results, anchorId == null);
            // The count of loaded vintages is checked again, capped at a full page of limit. If it
            // fails, the job falls through to ClassHolder.
            if (matchedVintages.size() > Math.min(anchorId != null ? minMatchCountWithId : minMatchCount, limit - 1)) {
                ArrayList<Long> vintageIds = new ArrayList();
                for (Object each : matchedVintages) {
                    vintageIds.add(((Vintage) each).getId());
                }
                // Carries the matched vintages. The early post above sends null in this slot.
                org.greenrobot.eventbus.EventBus.getDefault().post(new VintageSearchEvent(wineStyleIds, grapeIds, countryCodes, matchedVintages, resultClass));
                return;
            }
        }
        // Also reached directly when the response is unsuccessful.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ClassHolder(resultClass));
    }

    @Override
    public final com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        // Every failure cancels the job; it is never rerun.
        return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
    }
}

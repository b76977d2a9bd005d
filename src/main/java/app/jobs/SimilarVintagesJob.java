/*
 * Finds vintages similar to a stored one and posts them as a VintageList event. onRun takes its
 * filters from the vintage's wine: its style, or failing that its region, plus its type. When no
 * price availability is stored, it fetches one from the server. It then sets minPrice and maxPrice
 * from a band around the median price or from the stored default range, and runs one explore
 * query. Matches from other wines are saved locally and posted when more than two remain.
 * Cancelling the job posts a Signal instead.
 */
package app.jobs;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;
import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;
import app.core.DatabaseHelper;
import app.events.VintageList;
import app.network3.UserSession;
import app.search3.FilterBuilder;
import com.birbit.android.jobqueue.Params;
import app.signals.Signal;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SimilarVintagesJob extends BaseApiJob {
    /**
     * Price bounds of the current search; both are reset to 0 at the start of each run and stay 0
     * when there is neither a positive median nor a stored default range.
     */
    public float maxPrice;
    public float minPrice;
    public final long vintageId;

    public SimilarVintagesJob(long vintageId) {
        super(createQueueParams());
        this.vintageId = vintageId;
    }

    private static Params createQueueParams() {
        // Priority 10 with a network requirement, so the job queue holds the job until the device
        // is online.
        Params params = new Params(10);
        params.requireNetwork();
        return params;
    }

    @Override
    public final void onCancel(int i, Throwable throwable) {
        // Cancellation posts a Signal on the default EventBus in place of a VintageList.
        EventBus.getDefault().post(new Signal(null, 17));
    }

    @Override
    public final void onRun() throws IOException {
        Vintage vintage = DatabaseHelper.getVintageDao2().load(this.vintageId);
        // A missing vintage, or one without a local wine, ends the run with no request and no
        // event.
        if (vintage != null && vintage.getLocal_wine() != null) {
            Wine wine = vintage.getLocal_wine();
            List styleIds;
            List regionIds;
            // Style and region never filter together: a style id is used alone, the region only
            // when there is no style, and neither when both are missing.
            if (wine.getStyle_id() != null) {
                styleIds = Collections.singletonList(wine.getStyle_id());
                regionIds = null;
            } else if (wine.getLocal_region() != null) {
                regionIds = Collections.singletonList(wine.getLocal_region().getId());
                styleIds = null;
            } else {
                styleIds = null;
                regionIds = null;
            }
            List typeIds;
            if (wine.getType_id() != null) {
                typeIds = Collections.singletonList(wine.getType_id().number());
            } else {
                typeIds = null;
            }
            this.minPrice = 0.0F;
            this.maxPrice = 0.0F;
            // Availability is fetched for the country and state preferences only when none is
            // stored; a network error or a failed reply leaves it unset, and the default range is
            // used further down.
            if (vintage.getPriceAvailability() == null) {
                Response pricesResponse = null;
                try {
                    // getClass() throws NullPointerException when no service client is set, so the
                    // request is never built in that case.
                    UserSession.getServiceClient().getClass();
                    pricesResponse = UserSession.getRestInterface()
                            .getMerchantCheckoutPricesAndAvailability(this.vintageId,
                            CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null),
                            Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null),
                            CoreApplication.instance.getResources())).execute();
                } catch (IOException e) {
                    // Without fresh prices the default price range is used
                }
                if (pricesResponse != null && pricesResponse.isSuccessful()) {
                    MerchantCheckoutPricesAndAvailability prices = (MerchantCheckoutPricesAndAvailability) pricesResponse.body();
                    PriceAvailabilityBackend availability = prices.availability;
                    PriceAvailabilityHelper.storePriceAvailability(this.vintageId, availability, prices.market);
                    // The reload lets the getPriceAvailability call below see what
                    // storePriceAvailability just wrote.
                    vintage.refresh();
                }
            }
            if (vintage.getPriceAvailability() != null && vintage.getPriceAvailability().getMedian() != null
                    && vintage.getPriceAvailability().getMedian().getAmount() > 0.0F) {
                // Search within 35% around the median price, rounded to cents
                double median = vintage.getPriceAvailability().getMedian().getAmount();
                double spread = 0.35 * median;
                // For a median of 20.00 the spread is 7.00, giving 13.00 to 27.00; Math.round(x *
                // 100) / 100 turns 12.3456 into 12.35.
                this.minPrice = (float) (median - spread);
                this.minPrice = Math.round(this.minPrice * 100.0F) / 100.0F;
                this.maxPrice = (float) (median + spread);
                this.maxPrice = Math.round(this.maxPrice * 100.0F) / 100.0F;
            } else {
                // This branch also covers a stored median of zero or less; if no default range is
                // stored, both bounds stay 0 and are sent that way.
                PriceRange range = FilterBuilder.getStoredPriceRange(false);
                if (range != null && range.defaults != null) {
                    Range defaults = range.defaults;
                    this.minPrice = (float) defaults.minimum;
                    this.maxPrice = (float) defaults.maximum;
                }
            }
            // The bounds are boxed into the explore price filter together with the resolved
            // currency and the state preference.
            float min = this.minPrice;
            float max = this.maxPrice;
            ArrayList similarVintages = new ArrayList<>();
            Response response;
            try {
                UserSession.getServiceClient().getClass();
                response = UserSession.getRestInterface()
                        .explore(0, 50, styleIds, typeIds, null, null, null, regionIds, null, null, null, null, null,
                        Float.valueOf(min), Float.valueOf(max), CurrencyResolver.resolveCurrency(),
                        CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null,
                        null, null, null, null, CoreApplication.getExploreMinRatingCount(), PriceAvailabilityType.vc, null, null, null, null,
                        null, null, null, false, null, null, null, false, null, CoreApplication.getMinRatingsCountFlag()).execute();
            } catch (IOException e) {
                throw e;
            }
            if (response != null && response.isSuccessful()) {
                ExploreResult result = (ExploreResult) response.body();
                PriceAvailabilityHelper.buildExploreResults(result, true);
                List<MatchBackend> matches = result.matches;
                // Matches are used only when the server reports more than two matched records.
                if (matches != null && !matches.isEmpty() && result.records_matched > 2) {
                    result.matches.size();
                    for (MatchBackend match : result.matches) {
                        // Vintages of the same wine are skipped
                        if (match.vintage.wine != null && vintage.getWine_id() == match.vintage.wine.getId()) {
                            continue;
                        }
                        // Every kept match is written to the database, even when too few survive
                        // for an event to be posted.
                        VintageUtils.saveVintage(match.vintage, false);
                        similarVintages.add(match.vintage);
                    }
                    // The count is taken after the same-wine filter, e.g. five matches of which
                    // three belong to this wine leave two, and nothing is posted.
                    if (similarVintages.size() > 2) {
                        ArrayList vintageIds = new ArrayList<>();
                        for (Vintage similarVintage : (ArrayList<Vintage>) similarVintages) {
                            vintageIds.add(Long.valueOf(similarVintage.getId()));
                        }
                        // The event carries the original vintage id, the kept vintages and the
                        // style, type and region filters that were used.
                        EventBus.getDefault().post(new VintageList(this.vintageId, similarVintages, styleIds, typeIds, regionIds));
                    }
                }
            }
        }
    }
}

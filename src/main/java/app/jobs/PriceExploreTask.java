/*
 * Finds other wines in a price band around a stored vintage's price, filtered with its average
 * rating, saves them locally and posts them as a VintageList. onRun first makes sure price
 * availability is stored, fetching it for the saved country and state if it is missing. It then
 * derives the band, builds a style or region filter and a type filter, and runs one explore
 * request. The vintage, its wine, the wine's region and its ratings average must all be present,
 * or the job returns without a request.
 */
package app.jobs;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import app.core.DatabaseHelper;

import app.events.VintageList;

import app.search3.FilterBuilder;

import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import app.network3.UserSession;

public final class PriceExploreTask extends BaseApiJob {
    /**
     * Vintages kept from the explore matches; filled during onRun and handed to the posted event.
     */
    public final ArrayList matchedVintages = new ArrayList<>();
    public final long vintageId;
    /**
     * Page size of the explore request, fixed at 50 by the constructor.
     */
    public final int limit;
    /**
     * Always true from the constructor; it turns on the price availability filter and the matching
     * flag of the explore request.
     */
    public final boolean matchPriced;

    public PriceExploreTask(long vintageId) {
        super(createParams(10));
        this.vintageId = vintageId;
        this.limit = 50;
        this.matchPriced = true;
    }

    @Override
    public final void onCancel(int i, Throwable th) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.signals.Signal(null, 17));
    }

    @Override
    public final void onRun() throws IOException {
        Vintage vintage = DatabaseHelper.getVintageDao2().load(this.vintageId);
        float f = 0.0f;
        if (vintage == null || vintage.getLocal_wine() == null) {
            return;
        }
        Wine local_wine = vintage.getLocal_wine();
        List list = null;
        if (local_wine.getLocal_region() == null) {
            return;
        }
        VintageStatistics local_statistics = vintage.getLocal_statistics();
        if (local_statistics == null || local_statistics.getRatings_average() == null) {
            return;
        }
        PriceAvailability priceAvailability = vintage.getPriceAvailability();
        if (priceAvailability == null) {
            // Country and state come from the wine list preferences and may be null; the state is
            // converted to a code with the app resources before sending.
            retrofit2.Response pricesResponse = UserSession.getRestInterface().getMerchantCheckoutPricesAndAvailability(this.vintageId, CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null), Address.getStateCode(CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), getApplicationContext().getResources())).execute();
            if (pricesResponse.isSuccessful()) {
                MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = (MerchantCheckoutPricesAndAvailability) pricesResponse.body();
                PriceAvailabilityHelper.storePriceAvailability(this.vintageId, merchantCheckoutPricesAndAvailability.availability, merchantCheckoutPricesAndAvailability.market);
                // Refreshed so that the next getPriceAvailability reads the values just stored.
                vintage.refresh();
            }
        }
        PriceAvailability priceAvailability2 = vintage.getPriceAvailability();
        float amount;
        // A positive median gives a band of plus and minus 10 percent, rounded to cents. For a
        // median of 19.99, 19.99 - 1.999 = 17.991 rounds to 17.99, and 19.99 + 1.999 = 21.989
        // rounds to 21.99.
        if (priceAvailability2 != null && vintage.getPriceAvailability().getMedian() != null
                && vintage.getPriceAvailability().getMedian().getAmount() > 0.0f) {
            double d = vintage.getPriceAvailability().getMedian().getAmount();
            double d2 = 0.1d * d;
            f = Math.round((float) (d - d2) * 100.0f) / 100.0f;
            amount = Math.round((float) (d + d2) * 100.0f) / 100.0f;
        } else {
            // Without a usable median, the stored default price range is used; if none is stored,
            // both bounds stay 0.
            PriceRange priceRange = FilterBuilder.getStoredPriceRange(false);
            if (priceRange != null) {
                Range range = priceRange.defaults;
                f = (float) range.minimum;
                amount = (float) range.maximum;
            } else {
                amount = 0.0f;
            }
        }
        List singletonList = null;
        // Only one location filter is sent: the style when the wine has one, otherwise its region.
        if (local_wine.getStyle_id() != null) {
            list = Collections.singletonList(local_wine.getStyle_id());
        } else {
            singletonList = Collections.singletonList(local_wine.getLocal_region().getId());
        }
        // The type filter is the numeric value of the wine type, or null when the wine has none.
        List singletonList2 = local_wine.getType_id() != null ? Collections.singletonList(Integer.valueOf(local_wine.getType_id().number())) : null;
        retrofit2.Response exploreResponse = UserSession.getRestInterface().explore(0, this.limit, list, singletonList2, null, null, null, singletonList, null, null, local_statistics.getRatings_average(), null, null, f, amount, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, CoreApplication.getExploreMinRatingCount(), this.matchPriced ? PriceAvailabilityType.vc : null, null, null, null, null, null, null, null, false, null, null, null, this.matchPriced, null, CoreApplication.getMinRatingsCountFlag()).execute();
        if (exploreResponse.isSuccessful()) {
            ExploreResult exploreResult = (ExploreResult) exploreResponse.body();
            PriceAvailabilityHelper.buildExploreResults(exploreResult, true);
            List<MatchBackend> list2 = exploreResult.matches;
            // Results are used only when the server matched more than two records;
            // buildExploreResults runs on every successful response before this check.
            if (list2 != null && !list2.isEmpty() && exploreResult.records_matched > 2) {
                exploreResult.matches.size();
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    for (MatchBackend matchBackend : exploreResult.matches) {
                        // Matches of the source vintage's own wine are skipped; matches with no
                        // wine are saved and kept.
                        if (matchBackend.vintage.wine == null || vintage.getWine_id() != matchBackend.vintage.wine.getId()) {
                            VintageUtils.saveVintage(matchBackend.vintage, false);
                            this.matchedVintages.add(matchBackend.vintage);
                        }
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
                // The event is posted only when more than two vintages remain after skipping the
                // source wine, so a short list of other wines is dropped.
                if (this.matchedVintages.size() > 2) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new VintageList(this.vintageId, this.matchedVintages));
                }
            }
        }
    }

    @Override
    public final void onAdded() {
    }

    // Job parameters with the given priority.
    private static com.birbit.android.jobqueue.Params createParams(int priority) {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(priority);
        params.requireNetwork();
        return params;
    }
}

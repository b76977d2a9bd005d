/*
 * Takes the user's highly rated wines from the local database, asks the server for their price
 * availability, stores each answer inside one database transaction and delivers up to 50 priced
 * wines as one list item. No rated wines, no usable price response, or fewer than two priced wines
 * each end with onError.
 */
package bands;

import androidx.fragment.app.FragmentActivity;

import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;

import com.soltator.VintageQueries;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.EnumBinderAdapter;
import market.bands.ActivityBand;

/**
 * Home band of wines the user rated 4 or higher that are for sale again; shown only with at least
 * two such wines, and at most 50.
 */
public final class WorthTastingAgainBand extends ActivityBand {

    public WorthTastingAgainBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter, activity);
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.WORTH_TASTING_AGAIN;
    }

    @Override
    public final synchronized void loadContent(ResultListener listener) throws IOException {
        List<UserVintage> userVintages = VintageQueries.getHighlyRatedUserVintages();
        if (userVintages.isEmpty()) {
            listener.onError();
            return;
        }
        List<Long> vintageIds = new ArrayList<>();
        for (UserVintage userVintage : userVintages) {
            // Only wines that have both a server id and a local vintage row are sent for pricing.
            if (userVintage.getVintage_id() != null && userVintage.getLocal_vintage() != null) {
                vintageIds.add(userVintage.getVintage_id());
            }
        }
        PriceAvailabilityResponse priceAvailability = PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);
        // A null response, or one without a vintages map, ends the load before anything is stored.
        if (priceAvailability == null || priceAvailability.vintages == null) {
            listener.onError();
            return;
        }
        ArrayList<Vintage> available = new ArrayList<>();
        Map<Long, PriceAvailabilityBackend> vintages = priceAvailability.vintages;
        // All price writes share one transaction. setTransactionSuccessful is reached only if the
        // loop finishes, and endTransaction runs in either case.
        DatabaseHelper.beginNonExclusiveTransaction();
        try {
            // The loop walks the ids in the response, not the ids that were requested. An id with
            // no local vintage row is neither stored nor listed.
            for (Long vintageId : vintages.keySet()) {
                Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                if (vintage != null) {
                    PriceAvailabilityBackend priceAvailabilityBackend = vintages.get(vintageId);
                    // Price data is stored for every known vintage, even one whose price type is
                    // not allowed and which is left out of the band.
                    PriceAvailabilityHelper.storePriceAvailability(vintageId, priceAvailabilityBackend, priceAvailability.market);
                    if (priceAvailabilityBackend != null && priceAvailabilityBackend.price != null
                            && PriceAvailabilityHelper.allowedTypes.contains(priceAvailabilityBackend.price.type)) {
                        available.add(vintage);
                    }
                }
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
        // For example, one priced wine is not enough and gives onError.
        if (available.size() < 2) {
            listener.onError();
            return;
        }
        // For example, with 73 priced wines, subList(50, 73).clear() drops the last 23 and keeps
        // the first 50 in the map's iteration order.
        if (available.size() > 50) {
            available.subList(50, available.size()).clear();
        }
        ReviewUtils.cacheBestReviews(available);
        VintageListAdapter vintageList = new VintageListAdapter(activity, AnalyticsSource.MARKET_WORTH_TASTING_AGAIN, false, HomeCardType.WORTH_TASTING_AGAIN);
        vintageList.title = getBandType();
        vintageList.setVintages(available);
        vintageList.hasFilter = true;
        vintageList.selectedPosition = getPosition();
        listener.onResult(new BandItem(vintageList));
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASH;
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.worth_tasting_again);
    }

    @Override
    public final int getProfileImageRes() {
        return 0;
    }

    @Override
    public final String getBandType() {
        return "Worth tasting again";
    }
}

/*
 * Market band of wines the user rated highly that the market currently offers. The synchronized
 * run reads the user's highly rated vintages, records their ratings, fetches price availability
 * for them, stores each result inside one database transaction and keeps the vintages whose price
 * type is allowed. With two or more such vintages, it keeps at most 50, starts the deals adapter
 * on them and reports success; otherwise it reports an error. createViewHolder then adds the
 * scroll listener, requests prices for the first positions and logs a band-shown event that
 * includes the wine count computed by run.
 */
package app.base;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.callbacks2.SimpleCallback;
import app.feedback.MarketSectionBinder;
import app.social.ReviewUtils;
import app.ui.StableIdAdapter;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A band showing vintages from the user's own list that are available again in the market.
 */
public final class WorthTastingAgainBand extends BaseMarketBand
{
    /**
     * Rating per vintage id, in query order, taken from the user's local review or 0 when there is
     * none. It is handed to the deals adapter as avgPrices.
     */
    public final LinkedHashMap<Long, Float> ratingsByVintage = new LinkedHashMap<>();
    /**
     * Title and analytics tags default to the worth-tasting-again values and are public, so they
     * can be changed after construction.
     */
    public int titleRes = R.string.worth_tasting_again;
    public AnalyticsTracker.AnalyticsEvent bandType = AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND;
    public AnalyticsTracker.AnalyticsEvent actionBandType = AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND;
    public AnalyticsSource worthTastingType = AnalyticsSource.MARKET_WORTH_TASTING_AGAIN;

    /**
     * Number of vintages shown, set by run just before it reports success. It stays 0 until then.
     */
    public int wineCount;

    /**
     * Constructs a new worth tasting again band.
     *
     * @param activity        The activity.
     * @param fragmentManager The fragment manager.
     */
    public WorthTastingAgainBand(StableIdAdapter adapter, FragmentActivity activity, FragmentManager fragmentManager)
    {
        super(adapter);

        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }


    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent)
    {
        MarketSectionBinder.MarketSectionViewHolder viewHolder = super.createViewHolder(parent);

        addScrollListener(viewHolder.recyclerView);

        if (dealsAdapter != null)
        {
            // Skipped when there is no deals adapter. Otherwise prices for positions 0 to 3 are
            // requested up front, because the scroll listener acts only after a scroll comes to
            // rest.
            loadPriceAvailability(0, 3, null);
        }

        Serializable[] serializables = {"Band type", "Worth tasting again", "Position of the band", getHeaderCount(),
                "Layout", VintageBinderBase.titleFor(dealsAdapter),
                "Number of wines", wineCount};

        AnalyticsTracker.getInstance().track(bandType, serializables);

        return viewHolder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme()
    {
        return BubblesTextureView.Scheme.CASH;
    }

    @Override
    public final int getProfileImageRes()
    {
        return 0;
    }

    @Override
    public final String getTitle()
    {
        return activity.getString(titleRes);
    }

    @Override
    public final synchronized void run(SimpleCallback listener) throws IOException
    {
        setListener(listener);
        List<UserVintage> userVintages = VintageQueries.getHighlyRatedUserVintages();

        ArrayList<Vintage> filteredVintages = new ArrayList<>();

        // Cleared so that a repeated run does not keep ratings for vintages that are no longer
        // returned.
        ratingsByVintage.clear();

        if (!userVintages.isEmpty())
        {
            // Ratings are recorded for at most the first 500 vintages, so 620 results record 500.
            // Ids for the price lookup are still collected from every result below.
            for (int i = 0;  i < userVintages.size() && i < 500; i++)
            {
                ratingsByVintage.put(userVintages.get(i).getVintage_id(),
                        userVintages.get(i).getLocal_review() != null ? userVintages.get(i).getLocal_review().getRating() : 0.0f );
            }

            List<Long> vintageIds = new ArrayList<>();
            for (UserVintage userVintage : userVintages)
            {
                // Only vintages with both an id and local vintage data are sent to the price
                // lookup.
                if (userVintage.getVintage_id() != null && userVintage.getLocal_vintage() != null)
                {
                    vintageIds.add(userVintage.getVintage_id());
                }
            }

            PriceAvailabilityResponse priceAvailability = PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);

            // A null response or a missing vintages map falls through to notifyError.
            if (priceAvailability != null && priceAvailability.vintages != null)
            {
                Map<Long, PriceAvailabilityBackend> vintages = priceAvailability.vintages;
                // Every load and store runs inside one transaction. The finally block ends the
                // transaction even when a load or store throws.
                DatabaseHelper.beginNonExclusiveTransaction();
                try
                {
                    {
                        for (Long vintageId : vintages.keySet())
                        {
                            // Ids in the response that are missing from the local database are
                            // skipped and not stored.
                            Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                            if (vintage != null)
                            {
                                PriceAvailabilityBackend priceAvailabilityBackend = vintages.get(vintageId);
                                // Availability is stored for every local vintage in the response,
                                // whether or not it passes the price filter below.
                                PriceAvailabilityHelper.storePriceAvailability(vintageId,
                                        priceAvailabilityBackend,
                                        priceAvailability.market);

                                if (priceAvailabilityBackend != null)
                                {
                                    PriceAvailabilityResponse.Price price = priceAvailabilityBackend.price;
                                    // A vintage is kept only if it has a price whose type is in
                                    // allowedTypes.
                                    if (price != null && PriceAvailabilityHelper.allowedTypes.contains(price.type))
                                    {
                                        filteredVintages.add(vintage);
                                    }
                                }
                            }
                        }
                    }

                    DatabaseHelper.setTransactionSuccessful();
                }
                finally
                {
                    DatabaseHelper.endTransaction();
                }

                // Include this as a band in the market view if there are at least two available vintages:
                if (filteredVintages.size() >= 2)
                {
                    // Storing max 50 vintages:
                    if (filteredVintages.size() > 50)
                    {
                       // Clearing the sublist drops everything after the 50th vintage in place, so
                       // 73 vintages become 50.
                       filteredVintages.subList(50, filteredVintages.size()).clear();
                    }

                    startDeals(filteredVintages, activity, fragmentManager, actionBandType, worthTastingType);

                    // These settings follow startDeals and depend on it leaving dealsAdapter
                    // non-null. The ratings map is passed in as avgPrices.
                    dealsAdapter.searchQuery = "Worth tasting again";

                    dealsAdapter.cacheVintageYears(userVintages);
                    dealsAdapter.avgPrices = ratingsByVintage;
                    dealsAdapter.hasFilter = true;
                    dealsAdapter.hideTitle = true;
                    dealsAdapter.hideSubtitle = true;

                    ReviewUtils.cacheBestReviews(filteredVintages);

                    // wineCount is set before notifySuccess so that createViewHolder logs the
                    // final count.
                    wineCount = filteredVintages.size();
                    notifySuccess();
                    return;
                }
            }
        }

        // Reached when the user has no highly rated vintages, the response is missing, or fewer
        // than two vintages pass the filter.
        notifyError();
    }
}

/*
 * Builds the market band of wines from the current user's wishlist. run loads the user's
 * wishlisted rows from the local store, fetches price availability for their vintages, stores it
 * in one transaction and keeps the vintages whose price type is allowed. With at least two kept it
 * sorts them, caps them at 50, starts the deals list and reports success; otherwise it reports an
 * error. createViewHolder later attaches the list, loads prices once the deals adapter exists and
 * logs the band's show event with the wineCount from run.
 */
package app.base;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.feedback.MarketSectionBinder;
import app.callbacks2.SimpleCallback;
import app.core.DatabaseHelper;
import app.social.ReviewUtils;
import app.ui.StableIdAdapter;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageSortComparator;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class WishlistBand extends BaseMarketBand {

    public static final int DEFAULT_FLAGWISH = 0;

    /**
     * Set from the final list size in run, so it is at most 50; it is logged when the holder is
     * created.
     */
    public int wineCount;

    public int titleRes;

    public AnalyticsTracker.AnalyticsEvent actionTrack;

    public AnalyticsTracker.AnalyticsEvent showTrack;

    public AnalyticsSource priceSource;

    /**
     * Replaced by the query result in run; createVintageMap reads it to key the sort.
     */
    public List<UserVintage> wishlistVintages;

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        MarketSectionBinder.MarketSectionViewHolder marketSectionViewHolder = super.createViewHolder(parent);
        super.addScrollListener(marketSectionViewHolder.recyclerView);
        if (super.dealsAdapter != null) {
            // Skipped while dealsAdapter is null, as before run reaches startDeals.
            super.loadPriceAvailability(0, 3, null);
        }
        Serializable[] properties = {"Band type", "From your wishlist", "Position of the band", getHeaderCount(),
                "Layout", VintageBinderBase.titleFor(super.dealsAdapter), "Number of wines", wineCount};
        AnalyticsTracker.getInstance().track(this.showTrack, properties);

        return marketSectionViewHolder;
    }

    /**
     * Maps vintage id to its wishlisted row for the sort comparator; when two rows share a vintage
     * id, the later one in the list wins.
     */
    public final HashMap createVintageMap() {
        HashMap vintageMap = new HashMap<>();
        for (UserVintage vintage : wishlistVintages) {
            vintageMap.put(vintage.getVintage_id(), vintage);
        }
        return vintageMap;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public final String getTitle() {
        return super.activity.getString(titleRes);
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_wishlist_fill_24dp;
    }

    @Override
    public final int getProfileImageRes() {
        return 0;
    }

    @Override
    public final Uri getProfileImageUri() {
        return null;
    }


    public WishlistBand(StableIdAdapter adapter, FragmentActivity activity, FragmentManager fragmentManager) {
        super(adapter);
        wishlistVintages = new ArrayList<>();
        titleRes = R.string.from_your_wish_list;
        showTrack = AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND;
        actionTrack = AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND;
        priceSource = AnalyticsSource.MARKET_FROM_YOUR_WISHLIST;
        super.activity = activity;
        super.fragmentManager = fragmentManager;
    }

    @Override
    public synchronized final void run(SimpleCallback callback) throws IOException {
        super.setListener(callback);
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
        org.greenrobot.greendao.query.WhereCondition wishlistedCondition = UserVintageDao.Properties.Wishlisted_at.isNotNull();
        queryBuilder.where(userCondition, new org.greenrobot.greendao.query.WhereCondition[]{wishlistedCondition});
        wishlistVintages = queryBuilder.list();

        // Example: a user with one wishlisted wine gets notifyError here, and no price request is
        // made.
        if (wishlistVintages.size() < 2) {
            super.notifyError();
        } else {
            ArrayList<Vintage> topVintages = new ArrayList<>();
            ArrayList<Long> ids = new ArrayList<>();
            if (wishlistVintages != null) {
                for (UserVintage userVintage : wishlistVintages) {
                    // Rows without a vintage id are left out of the request.
                    if (userVintage.getVintage_id() != null) {
                        ids.add(userVintage.getVintage_id());
                    }
                }
            }

            PriceAvailabilityResponse response = PriceAvailabilityHelper.fetchPriceAvailability(ids);

            if (response == null || response.vintages == null) {
                super.notifyError();
            } else {
                // All price rows are written in one transaction; endTransaction in finally closes
                // it even if a store call throws, and only a completed loop marks it successful.
                DatabaseHelper.beginNonExclusiveTransaction();

                try {
                    Set vintageIds = response.vintages.keySet();
                    Iterator iterator = vintageIds.iterator();

                    while (iterator.hasNext()) {
                        long vintageId = ((Long) iterator.next());
                        Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                        // Ids in the response with no local Vintage row are skipped: they are
                        // neither stored nor shown.
                        if (vintage != null) {
                            PriceAvailabilityBackend backend = response.vintages.get(vintageId);
                            PriceAvailabilityHelper.storePriceAvailability(vintageId, backend, response.market);

                            // Price data is stored for every known vintage, but only those with a
                            // price of an allowed type enter the band.
                            if (backend != null && backend.price != null && PriceAvailabilityHelper.allowedTypes.contains(backend.price.type)) {
                                topVintages.add(vintage);
                            }
                        }
                    }

                    DatabaseHelper.setTransactionSuccessful();

                } finally {
                    DatabaseHelper.endTransaction();
                }

                if (topVintages.size() >= 2) {
                    try {
                        // The comparator gets the id-to-row map and mode 1; if sorting throws, the
                        // loop's order is kept.
                        Collections.sort(topVintages, new VintageSortComparator(createVintageMap(), 1));
                    } catch (Exception e) {
                        // keep the unsorted order
                    }

                    // Example: 73 kept vintages clear indices 50 to 72, leaving 50.
                    if (topVintages.size() > 50) {
                        topVintages.subList(50, topVintages.size()).clear();
                    }

                    super.startDeals(topVintages, super.activity, super.fragmentManager, this.actionTrack, this.priceSource);
                    // Labels the deals list with the band's query text and marks it filtered.
                    super.dealsAdapter.searchQuery = "From your wishlist";
                    super.dealsAdapter.hasFilter = true;
                    ReviewUtils.cacheBestReviews(topVintages);
                    this.wineCount = topVintages.size();
                    // Success is reported last, after the list, labels, review cache and count are
                    // ready.
                    super.notifySuccess();
                } else {
                    super.notifyError();
                }
            }
        }
    }
}

/*
 * Builds a band from the current user's wishlisted vintages stored in the local database.
 * loadContent reads the user's UserVintage rows that have a wishlist date and fetches price
 * availability for them. Inside one database transaction it stores each availability and collects
 * the vintage that each allowed price belongs to, loading that vintage from the server when it is
 * not stored. At least two wishlisted rows and at least two priced vintages are needed. The list
 * is then sorted, cut to 50 and delivered wrapped in an ActivityBand.BandItem; otherwise the
 * result is onError.
 */
package market.bands;

import android.net.Uri;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.feedback.MarketSectionBinder;
import app.listeners.SortComparator;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import adapter.EnumBinderAdapter;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Show wines from the users wishlist
 */
public final class WishlistWinesBand extends ActivityBand {
    public final int titleRes;
    public final AnalyticsTracker.AnalyticsEvent bandType;
    /**
     * Maps vintage ids to wishlist dates. It is filled from the wishlist rows, and each collected
     * priced vintage then gets the date of the wishlisted vintage it came from.
     */
    public final HashMap<Long, Date> wishlistDates = new HashMap<>();

    public WishlistWinesBand(EnumBinderAdapter binderAdapter, FragmentActivity fragmentActivity) {
        super(binderAdapter, fragmentActivity);
        this.titleRes = R.string.from_your_wish_list;
        this.bandType = AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.WINES_FROM_YOUR_WISH_LIST;
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) throws IOException {
        final ArrayList<Vintage> vintageArrayList = new ArrayList<>();
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        org.greenrobot.greendao.query.WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
        // A row counts as wishlisted only when its wishlisted_at value is not null, and it must
        // also belong to the current user.
        org.greenrobot.greendao.query.WhereCondition[] wishlistedConditions = {UserVintageDao.Properties.Wishlisted_at.isNotNull()};
        queryBuilder.where(userCondition, wishlistedConditions);
        List<UserVintage> wishlistVintages = queryBuilder.list();
        for (UserVintage uv : wishlistVintages) {
            // Dates are recorded before the size check, so even a load that ends in onError fills
            // the map.
            wishlistDates.put(uv.getVintage_id(), uv.getWishlisted_at());
        }
        // Zero or one wishlisted row ends the load at once, with no availability request.
        if (wishlistVintages.size() < 2) {
            resultListener.onError();
            return;
        }
        final ArrayList<Long> vintageAvailabilityIds = new ArrayList<>();
        for (UserVintage uv : wishlistVintages) {
            // Rows without a vintage id are left out of the request, but they still counted toward
            // the two-row minimum above.
            if (uv.getVintage_id() != null) {
                vintageAvailabilityIds.add(uv.getVintage_id());
            }
        }

        PriceAvailabilityResponse response = PriceAvailabilityHelper.fetchPriceAvailability(vintageAvailabilityIds);
        if (response != null && response.vintages != null) {
            // Everything stored in the loop is written in one transaction. endTransaction in the
            // finally block runs even when an exception escapes before setTransactionSuccessful.
            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                // The loop goes over the ids the response returned, not the ids that were
                // requested.
                for (long vintageId : response.vintages.keySet()) {
                    Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                    // Keep each stored vintage that has an allowed price type
                    if (vintage != null) {
                        PriceAvailabilityBackend pa = response.vintages.get(vintageId);
                        // Availability is stored for every locally known vintage, even when its
                        // price type is not allowed or the price is null.
                        PriceAvailabilityHelper.storePriceAvailability(vintageId, pa, response.market);
                        if (pa != null && pa.price != null && PriceAvailabilityHelper.allowedTypes.contains(pa.price.type)) {
                            // Load the vintage the price belongs to
                            Vintage vintageWithPrice = DatabaseHelper.getVintageDao2().load(pa.vintage.id);
                            // The price may belong to another vintage of the same wine. When that
                            // vintage is not stored, it is fetched by the wishlisted vintage's
                            // wine id and the price's year.
                            if (vintageWithPrice == null){
								// Fetch the vintage from the server if it is not stored locally
								retrofit2.Response vintageResponse = UserSession.getRestInterface().getVintage(vintage.getWine_id(), pa.vintage.year).execute();
								if(vintageResponse.isSuccessful()) {
									VintageBackend vintageBackend = (VintageBackend) vintageResponse.body();
									VintageUtils.saveVintage(vintageBackend, false);
									// After saving, the vintage is reloaded by the id the backend
									// returned, so the list holds the stored entity.
									vintageWithPrice = DatabaseHelper.getVintageDao2().load(vintageBackend.getId());
								}
							}
							if (vintageWithPrice != null) {
								vintageArrayList.add(vintageWithPrice);
								// The priced vintage takes the wishlist date of the wishlisted
								// vintage whose price led to it.
								wishlistDates.put(vintageWithPrice.getId(), wishlistDates.get(vintageId));
							}
                        }
                    }
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
            final int numberInList = vintageArrayList.size();
            // Two or more priced vintages are required. If only one wishlisted vintage had an
            // allowed price, the load ends in onError.
            if (numberInList >= 2) {
                // Sort and limit to 50 vintages
                Collections.sort(vintageArrayList, new SortComparator(this, 1));
                if (vintageArrayList.size() > 50) {
                    // Clearing the sublist from index 50 removes the tail in place. For example,
                    // 73 sorted vintages become the first 50.
                    vintageArrayList.subList(50, vintageArrayList.size()).clear();
                }
                ReviewUtils.cacheBestReviews(vintageArrayList);

                final VintageListAdapter vintageList = new VintageListAdapter(activity, AnalyticsSource.MARKET_FROM_YOUR_WISHLIST, false, HomeCardType.WINES_FROM_YOUR_WISH_LIST);
                vintageList.title = getBandType();
                vintageList.setVintages(vintageArrayList);
                vintageList.hasFilter = true;
                vintageList.selectedPosition = getPosition();
                // Wrapped in a BandItem; createViewHolder reads the adapter back through
                // item.adapter.
                resultListener.onResult(new ActivityBand.BandItem(vintageList));
                return;
            }
        }
        resultListener.onError();
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        // Track market events
        MarketSectionBinder.MarketSectionViewHolder holder = super.createViewHolder(parent);
        // This assumes a successful load has already supplied item 0.
        BandItem item = getItem(0);
        // Uses the bandType field, which the constructor set to MARKET_SHOW_BAND. It also logs the
        // number of wines the adapter shows.
        AnalyticsTracker.getInstance()
                .track(bandType,
                        "Band type", getBandType(),
                        "Position of the band", getPosition(),
                        "Layout", "Perfect Bottles",
                        "Number of wines", item.adapter.getItemCount());
        return holder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public final String getTitle() {
        return activity.getString(titleRes);
    }

    @Override
    public final int getProfileImageRes() {
        // No placeholder resource and no image URI, so this band has no profile image.
        return 0;
    }

    @Override
    public final Uri getProfileImageUri() {
        return null;
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_wishlist_fill_24dp;
    }

    @Override
    public final String getBandType() {
        return "From your wishlist";
    }
}

/*
 * Builds a "From your wish list" deals band from the current user's wishlisted vintages. run reads
 * them from the local UserVintage table and fetches their price availability. It stores the prices
 * in one database transaction and keeps the vintages with an allowed price type. It then sorts
 * them, caps them at 50 and asks the explore endpoint for matches among their ids. Each stage
 * needs at least two wishlisted vintages, two priced ones and two explore matches; anything less,
 * or an IOException, ends in notifyError.
 */
package app.market.band;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedIdAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BaseMarketBand;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.core.DatabaseHelper;
import app.feedback.MarketSectionBinder;
import app.network3.UserSession;
import app.util2.AnalyticsSource;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import app.util2.VintageSortComparator;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public final class WishlistBand extends BaseMarketBand {
    /**
     * Analytics event handed to startDeals as the band type.
     */
    public AnalyticsTracker.AnalyticsEvent bandType = AnalyticsTracker.AnalyticsEvent.CART_UPSELL_BAND;
    public AnalyticsSource source;
    /**
     * Sent as a one-element id list in the explore request and copied to dealsAdapter.wineId.
     */
    public final long wineId;

    public WishlistBand(final MixedIdAdapter adapter, final FragmentActivity fragmentActivity, final FragmentManager fragmentManager, final long wineId, final AnalyticsSource source) {
        super(adapter);
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
        this.wineId = wineId;
        this.source = source;
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup viewGroup) {
        MarketSectionBinder.MarketSectionViewHolder marketSectionViewHolder = super.createViewHolder(viewGroup);
        addScrollListener(marketSectionViewHolder.recyclerView);
        // The price load runs only when run has already created dealsAdapter.
        if (this.dealsAdapter != null) {
            loadPriceAvailability(0, 3, null);
        }
        return marketSectionViewHolder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(R.string.from_your_wish_list);
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_wishlist_fill_24dp;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        MarketSectionBinder.MarketSectionViewHolder marketSectionViewHolder = (MarketSectionBinder.MarketSectionViewHolder)viewHolder;
    }

    @Override
    public final void bindContent() {
    }

    @Override
    public final void run(final SimpleCallback listener) {
        this.setListener(listener);
        final ArrayList<Vintage> list = new ArrayList<Vintage>();
        // Wishlist entries of the user
        final org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        // Restricts rows to the current user; the extra condition keeps only rows with a
        // Wishlisted_at value.
        final org.greenrobot.greendao.query.WhereCondition userCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
        final org.greenrobot.greendao.query.WhereCondition[] moreConditions = {UserVintageDao.Properties.Wishlisted_at.isNotNull()};
        queryBuilder.where(userCondition, moreConditions);
        final List wishlisted = queryBuilder.list();
        // One wishlisted vintage, or none, is too few for the band.
        if (wishlisted.size() < 2) {
            this.notifyError();
        }
        else {
            final ArrayList<Long> list2 = new ArrayList<Long>();
            for (final UserVintage userVintage : (List<UserVintage>) wishlisted) {
                // Rows without a vintage id are left out of the price request.
                if (userVintage.getVintage_id() != null) {
                    list2.add(userVintage.getVintage_id());
                }
            }
            // A null response skips straight to notifyError.
            final PriceAvailabilityResponse fetchPriceAvailability = PriceAvailabilityHelper.fetchPriceAvailability(list2);
            if (fetchPriceAvailability != null) {
                final Map<Long, PriceAvailabilityBackend> vintages = fetchPriceAvailability.vintages;
                if (vintages != null) {
                    // All price rows are written in one transaction. The finally block ends it
                    // even if a write throws, and it is marked successful only after the whole
                    // loop completes.
                    DatabaseHelper.beginNonExclusiveTransaction();
                    try {
                        for (final long longValue : vintages.keySet()) {
                            // Vintages absent from the local database are neither stored nor
                            // listed.
                            final Vintage vintage = DatabaseHelper.getVintageDao().load(longValue);
                            if (vintage != null) {
                                final PriceAvailabilityBackend priceAvailabilityBackend = vintages.get(longValue);
                                // Price data is stored even for vintages that the checks below
                                // then leave out.
                                PriceAvailabilityHelper.storePriceAvailability(longValue, priceAvailabilityBackend, fetchPriceAvailability.market);
                                if (priceAvailabilityBackend == null || priceAvailabilityBackend.price == null) {
                                    continue;
                                }
                                // Only prices whose type is in allowedTypes make the vintage
                                // eligible for the band.
                                if (!PriceAvailabilityHelper.allowedTypes.contains(priceAvailabilityBackend.price.type)) {
                                    continue;
                                }
                                list.add(vintage);
                            }
                        }
                        DatabaseHelper.setTransactionSuccessful();
                    }
                    finally {
                        DatabaseHelper.endTransaction();
                    }
                    // Example: three wishlisted vintages with only one allowed price leave a list
                    // of one, so the band reports an error.
                    if (list.size() >= 2) {
                        final HashMap<Long, UserVintage> hashMap = new HashMap<Long, UserVintage>();
                        for (final UserVintage userVintage2 : (List<UserVintage>) wishlisted) {
                            // Maps each vintage id to its wishlist row for the comparator; if an
                            // id repeats, the last row is kept.
                            hashMap.put(userVintage2.getVintage_id(), userVintage2);
                        }
                        Collections.sort(list, new VintageSortComparator(hashMap, 1));
                        // Example: 62 eligible vintages are cut to the first 50 after sorting.
                        if (list.size() > 50) {
                            list.subList(50, list.size()).clear();
                        }
                        final ArrayList<Long> list3 = new ArrayList<Long>();
                        for (final Vintage listedVintage : list) {
                            list3.add(listedVintage.getId());
                        }
                        try {
                            // A synchronous request with list3, the capped wishlist ids, among its
                            // arguments; the currency and state come from CurrencyResolver and the
                            // pref_key_state preference.
                            final Response<ExploreResult> exploreResponse = UserSession.getApiService().exploreUWPP(null, null, null, null, null, null, Collections.singletonList(this.wineId), null, null, null, null, null, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, list3, false, null, null, null, true, true, null).execute();
                            if (exploreResponse.isSuccessful()) {
                                final ExploreResult exploreResult = exploreResponse.body();
                                if (exploreResult != null && exploreResult.market != null && exploreResult.market.currency != null) {
                                    final List<MatchBackend> matches = exploreResult.matches;
                                    // A single match is not enough; at least two are required.
                                    if (matches != null && matches.size() > 1) {
                                        final PriceAvailabilityHelper.ExploreMatches exploreResults = PriceAvailabilityHelper.buildExploreResults(exploreResult, true);
                                        final ArrayList<Vintage> saveVintages = VintageUtils.saveVintages(exploreResults.vintages);
                                        if (!saveVintages.isEmpty()) {
                                            // The band shows the vintages saved from the explore
                                            // response, not the local list built above.
                                            this.startDeals(saveVintages, this.activity, this.fragmentManager, this.bandType, this.source);
                                            this.dealsAdapter.searchQuery = "From your wishlist";
                                            this.dealsAdapter.hasFilter = true;
                                            this.dealsAdapter.loadCountryManager();
                                            this.dealsAdapter.wineId = this.wineId;
                                            // The ExploreMatches result is reused as the adapter's
                                            // priceFormatter.
                                            this.dealsAdapter.priceFormatter = exploreResults;
                                            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", "From your wishlist", "Layout", VintageBinderBase.titleFor(this.dealsAdapter));
                                            this.notifySuccess();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        catch (IOException ex) {}
                    }
                }
            }
            // Reached by every failed check after the wishlist size test, including an IOException
            // from the explore request, which is swallowed.
            this.notifyError();
        }
    }
}

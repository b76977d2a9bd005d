/*
 * Base for bands that show wines of one wine style. loadStyleItems works through the given style
 * ids in random order and searches each with a price range taken from the user's history. It
 * delivers the first non-empty result as a StyleEntry, together with a related style the user
 * rates highly. Subclasses supply the title text, the analytics source and a selection hook. Each
 * instance takes a background drawable from a static pool shared by all instances, so backgrounds
 * do not repeat until the pool runs out.
 */
package market.bands;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyleRelatedDao;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import adapter.EnumBinderAdapter;
import app.analytics.AnalyticsTracker;
import app.base.AbstractMarketBand;
import app.base.BandAdapter;
import app.adapters.VisibleRangeScrollListener;
import app.feedback.MarketSectionBinder;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.jobs.SearchRequest;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;

public abstract class WineStyleBand extends AbstractMarketBand {
    /**
     * Shared pool of background ids: ids are removed as they are drawn, and the pool is refilled
     * when it empties.
     */
    public static ArrayList<Integer> landscapeIds;

    public FragmentActivity activity;
    /**
     * Always MARKET_ACTION_BAND, and passed to every VintageListAdapter this band builds.
     */
    public final AnalyticsTracker.AnalyticsEvent bandType;
    public final int imageResId;
    /**
     * styleName is reset for each style tried. relatedStyleName is written only when a related row
     * is found, so it can keep a value from an earlier load.
     */
    public String styleName, relatedStyleName;

    public WineStyleBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;

        this.bandType = AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND;

        // The background is drawn once at construction, so it stays fixed for the band's lifetime.
        imageResId = pickRandomLandscapeId();
    }

    public static void loadLandscapeIds() {
        // The pool is refilled only when it is null or empty, so a partly used pool keeps its
        // remaining ids.
        if (landscapeIds == null) landscapeIds = new ArrayList<>();

        if (landscapeIds.isEmpty()) {
            landscapeIds.add(R.drawable.landscape_1);
            landscapeIds.add(R.drawable.landscape_2);
            landscapeIds.add(R.drawable.landscape_3);
            landscapeIds.add(R.drawable.landscape_4);
            landscapeIds.add(R.drawable.landscape_5);
        }
    }

    /**
     * Takes the current user's five newest reviews by Created_at and the wine records linked to
     * those reviews, and returns the median-based range of their prices. If none of those wines
     * has a price, it repeats this with the user's five newest records whose label scan matched.
     * It returns null when neither set yields a positive price.
     */
    public static PriceRange computePriceRange() {
        PriceRange priceRange = null;

        org.greenrobot.greendao.query.QueryBuilder<Review> reviewQueryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
        reviewQueryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(ReviewDao.Properties.UserId));

        reviewQueryBuilder.orderDesc(ReviewDao.Properties.Created_at);
        reviewQueryBuilder.limit(5);

        List<Review> reviews = reviewQueryBuilder.list();
        ArrayList<Long> reviewIds = new ArrayList<>();

        if (reviews != null && !reviews.isEmpty()) {
            for (Review r : reviews) {
                reviewIds.add(r.getLocal_id());
            }
        }

        org.greenrobot.greendao.query.QueryBuilder<UserVintage> uvQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        uvQueryBuilder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id),
                UserVintageDao.Properties.Review_id.in(reviewIds.toArray()));
        List<UserVintage> userVintages = uvQueryBuilder.list();
        priceRange = computeMedianPriceRange(userVintages);
        if (priceRange != null) return priceRange;

        // fall back to the last 5 matched label scans
        org.greenrobot.greendao.query.QueryBuilder<UserVintage> builder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        builder.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id));
        builder.join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                .where(LabelScanDao.Properties.Match_status.eq(MatchStatus.Matched));

        builder.orderDesc(UserVintageDao.Properties.Id);
        builder.limit(5);

        // A null result means loadStyleItems searches without price bounds.
        return computeMedianPriceRange(builder.list());
    }

    /**
     * Collects the positive median prices of the given records, takes their median m, and returns
     * a range from 0.5·m to 1.5·m with both ends truncated to int. For example, prices 20, 10, 40
     * and 30 sort to 10, 20, 30, 40; the size is even, so m = (30 + 20) / 2 = 25, which gives a
     * minimum of 12 and a maximum of 37. An empty or null list, or one with no priced wines, gives
     * null.
     */
    public static PriceRange computeMedianPriceRange(List<UserVintage> userVintages) {
        PriceRange range = null;
        if (userVintages != null && !userVintages.isEmpty()) {
            ArrayList<Float> medianPrices = new ArrayList<>();
            for (UserVintage userVintage : userVintages) {
                Vintage vintage = userVintage.getLocal_vintage();
                if (vintage != null &&
                        vintage.getPriceAvailability() != null &&
                        vintage.getPriceAvailability().getMedian() != null &&
                        vintage.getPriceAvailability().getMedian().getAmount() > 0) {

                    medianPrices.add(vintage.getPriceAvailability().getMedian().getAmount());
                }
            }

            if (!medianPrices.isEmpty()) {
                float median = 0;
                Collections.sort(medianPrices);
                int list_size = medianPrices.size();
                if (list_size % 2 == 0) {
                    // For an even count the two middle values are averaged; for an odd count, such
                    // as 10, 20, 50, the middle one (20) is used.
                    median = (medianPrices.get(list_size / 2) + medianPrices.get((list_size / 2) - 1)) / 2;
                } else {
                    median = medianPrices.get(list_size / 2);
                }

                float minimumRangePercentage = 0.5f;
                float minimumRangeValue = median * minimumRangePercentage;
                float maximumRangeValue = median + minimumRangeValue;

                range = new PriceRange();
                Range defaults = new Range();
                // The int casts drop fractions, so 12.5 becomes 12.
                defaults.minimum = (int) minimumRangeValue;
                defaults.maximum = (int) maximumRangeValue;
                range.defaults = defaults;
            }
        }
        return range;
    }

    /**
     * Draws a random id and removes it from the pool. With five ids, the sixth call finds the pool
     * refilled with the four ids other than the fifth pick, so the same background never comes
     * twice in a row.
     */
    public int pickRandomLandscapeId() {
        loadLandscapeIds();
        int index = new Random().nextInt(landscapeIds.size());
        int landscapeId = landscapeIds.get(index).intValue();
        landscapeIds.remove(index);
        if (landscapeIds.isEmpty()) {
            loadLandscapeIds();

            // after refilling, drop the id just picked so it does not come up twice in a row
            landscapeIds.remove((Object) landscapeId); //  == Integer.valueOf(landscapeId)
        }

        return landscapeId;
    }

    @Override
    public final String getTitle() {
        return buildTitle(styleName);
    }

    public abstract String buildTitle(String styleName);

    @Override
    public final String getSubtitle() {
        // Only ExploreSomethingNewBand instances that have a related style name get a subtitle,
        // with that name inserted into the format string.
        if (this instanceof ExploreSomethingNewBand && !TextUtils.isEmpty(relatedStyleName))
            return activity.getString(R.string.because_you_like_wine, relatedStyleName);
        return null;
    }

    public String getImageUrl() {
        // Subclasses can override this; with null, getBackgroundImageUri returns null and only
        // getBackgroundResId supplies the image.
        return null;
    }

    @Override
    public final int getBackgroundResId() {
        return imageResId;
    }

    @Override
    public final Uri getBackgroundImageUri() {
        if (getImageUrl() != null)
            return Uri.parse(getImageUrl());
        return null;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketSectionBinder.MarketSectionViewHolder h = (MarketSectionBinder.MarketSectionViewHolder) holder;

        // The item must be a StyleEntry as built by loadStyleItems.
        StyleEntry entry = (StyleEntry) getItem(position);

        h.recyclerView.setAdapter(entry.adapter);

        List<Vintage> vintages = entry.adapter.getVintages();
        // Clearing first stops scroll listeners from earlier binds of this recycled holder from
        // piling up.
        h.recyclerView.clearOnScrollListeners();
        h.recyclerView.addOnScrollListener(new VisibleRangeScrollListener(this, entry.adapter, vintages));
        BandAdapter.bindPriceAvailability(0, 3, entry.adapter, vintages, null);
        // entry.styleId is the related style id found during loading, not the style that was
        // searched, and it can be null.
        trackBandShown(getPosition(), "Style_id", entry.styleId, "Layout", "Perfect Bottles");
    }

    public abstract void prepareSelection();

    public abstract AnalyticsSource getSource();

    /**
     * Does nothing but call onError when the list is null or empty. The caller's list is shuffled
     * in place. For each style it searches up to 50 wines with at least 5 ratings, and it stops at
     * the first style that returns any wines.
     */
    public final void loadStyleItems(ResultListener callback, List<Long> wineStyleIds, HomeCardType cardType) {
        if (wineStyleIds != null && !wineStyleIds.isEmpty()) {
            Collections.shuffle(wineStyleIds);
            boolean success = false;

            // The price range is computed once and shared by every style tried.
            PriceRange priceRange = computePriceRange();
            userWineStyleBlock:
            for (long wineStyleId : wineStyleIds) {
                org.greenrobot.greendao.query.QueryBuilder<WineStyle> styleQueryBuilder = DatabaseHelper.getWineStyleDao2().queryBuilder();
                styleQueryBuilder.where(WineStyleDao.Properties.Id.eq(wineStyleId));
                WineStyle wineStyle = styleQueryBuilder.unique();
                // Reset here so that a style id with no local row does not keep the previous
                // style's name.
                styleName = null;

                if (wineStyle != null)
                    styleName = wineStyle.getName();

                SearchRequest searchRequest = new SearchRequest(null, wineStyleId, null, null, null);
                searchRequest.offset = 0;
                searchRequest.limit = 50;
                searchRequest.minRatingsCount = 5;
                searchRequest.autoRange = true;

                // Price bounds are applied only when a range with defaults exists; otherwise the
                // search has no price filter.
                if (priceRange != null) {
                    Range defaults = priceRange.defaults;
                    if (defaults != null) {
                        searchRequest.minPrice = (float) priceRange.defaults.minimum;
                        searchRequest.maxPrice = (float) priceRange.defaults.maximum;
                    }
                }

                try {
                    // An IOException for this style skips straight to the next style.
                    searchRequest.onRun();

                    final ArrayList<Vintage> vintages = searchRequest.matchedVintages;
                    if (vintages != null && !vintages.isEmpty()) {
                        // Picks the user's style statistics with more than 3 ratings among the
                        // styles related to this one, highest average rating first, and keeps one
                        // row. Both ids are longs joined into the SQL text.
                        String selectSimilar = "SELECT USER_WINE_STYLE.* FROM USER_WINE_STYLE" +
                                " WHERE " + UserWineStyleDao.Properties.User_id.columnName + " = " + CoreApplication.getUserId() +
                                " AND " + UserWineStyleDao.Properties.Ratings_count.columnName + " > " + 3 +
                                " AND " + UserWineStyleDao.Properties.Style_id.columnName +
                                " IN (SELECT WINE_STYLE_RELATED." +
                                WineStyleRelatedDao.Properties.Related_id.columnName +
                                " FROM WINE_STYLE_RELATED" +
                                " WHERE " + WineStyleRelatedDao.Properties.Style_id.columnName +
                                " = " + wineStyleId + ")" +
                                " ORDER BY " + UserWineStyleDao.Properties.Ratings_average.columnName +
                                " DESC LIMIT 1";

                        Cursor cursor = DatabaseHelper.rawQuery(selectSimilar, null);

                        Long relatedStyleId = null;
                        try {
                            cursor.moveToFirst();
                            List<UserWineStyle> userWineStyles = DatabaseHelper.getUserWineStyleDao2().loadAllDeepFromCursor(cursor);
                            if (!userWineStyles.isEmpty()) {
                                UserWineStyle userWineStyle = userWineStyles.get(0);
                                if (userWineStyle != null) {
                                    relatedStyleName = userWineStyle.getWineStyle().getName();
                                    relatedStyleId = userWineStyle.getStyle_id();
                                }
                            }
                        } catch (Exception e2) {
                            Log.e("c", "Exception: " + e2);
                        } finally {
                            try {
                                // The cursor is closed in every case, and an error while closing
                                // is ignored.
                                cursor.close();
                            } catch (Exception ignore) {

                            }
                        }

                        VintageListAdapter adapter = new VintageListAdapter(activity, bandType, getSource(), activity.getSupportFragmentManager(), cardType);
                        adapter.addVintages(vintages);
                        adapter.searchQuery = getBandType();

                        // Subclass hook that runs once for each successful load, after the wines
                        // are added and before the adapter is finished and delivered.
                        prepareSelection();

                        adapter.wineId = null;
                        adapter.hasFilter = true;
                        adapter.loadCountryManager();
                        adapter.selectedPosition = getPosition();

                        ReviewUtils.cacheBestReviews(vintages);

                        StyleEntry entry = new StyleEntry(adapter, relatedStyleId);
                        callback.onResult(entry);
                        success = true;
                        // The labelled break ends the loop at the first style with results. For
                        // example, if ids [7, 3, 9] shuffle to [3, 9, 7], and 3 returns nothing
                        // while 9 returns wines, then 7 is never searched.
                        break userWineStyleBlock;
                    }
                } catch (IOException ignored) {
                }
            }

            // onError is called only after every style came back empty or failed.
            if (!success) callback.onError();
        } else {
            callback.onError();
        }
    }

    /**
     * Pairs a built wine list with the related style id, which may be null, for bindViewHolder to
     * bind and report.
     */
    public static final class StyleEntry {
        public final VintageListAdapter adapter;
        public final Long styleId;

        public StyleEntry(VintageListAdapter adapter, Long styleId) {
            this.adapter = adapter;
            this.styleId = styleId;
        }
    }
}

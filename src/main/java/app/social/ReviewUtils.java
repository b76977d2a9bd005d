/*
 * Stores and reads wine reviews in the local greenDAO database, and fetches each vintage's best
 * review from the REST service. The save methods all go through saveReview. saveReview makes sure
 * the review's vintage, wine, winery, region, image, user and activity rows exist, then writes the
 * review. The page savers and link savers read the review's local id after saveReview has set it,
 * and use it to write link rows per wine. loadBestReviews and cacheBestReviews share reviewCache
 * and request only vintages not yet cached. The read helpers build join queries over reviews,
 * vintages, wines and the link tables.
 */
package app.social;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.ExpiringLruCache;
import app.core.DatabaseHelper;
import app.network3.ServiceClient;
import app.util2.ActivityFeedStore;
import app.util2.FlavorKeywordMatcher;
import app.util2.RegionRepository;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.CommunityReview;
import com.soltator.databasemanager.vivinomodels.CommunityReviewDao;
import com.soltator.databasemanager.vivinomodels.FollowingReview;
import com.soltator.databasemanager.vivinomodels.FollowingReviewDao;
import com.soltator.databasemanager.vivinomodels.HelpfulReview;
import com.soltator.databasemanager.vivinomodels.HelpfulReviewDao;
import com.soltator.databasemanager.vivinomodels.ItemCount;
import com.soltator.databasemanager.vivinomodels.LatestReview;
import com.soltator.databasemanager.vivinomodels.LatestReviewDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineDao;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.databasemanager.vivinomodels.WineryReview;
import com.soltator.databasemanager.vivinomodels.WineryReviewDao;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import converters.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReviewUtils {

    // Best review per vintage id.
    public static ExpiringLruCache<Long, ReviewBackend> reviewCache = new ExpiringLruCache<>(2000, TimeUnit.DAYS.toMillis(1));

    /**
     * Averages the rating of every review that has a user vintage id and whose vintage's wine has
     * the given style, joining review to vintage to wine. With no matching reviews it returns 0
     * and does not divide; ratings 4, 3 and 5 give 12 / 3 = 4.
     */
    public static float averageRating(long styleId) {
        QueryBuilder<Review> reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
        reviewQuery.where(ReviewDao.Properties.User_vintage_id.isNotNull());
        Join reviewVintageJoin = reviewQuery.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id);
        Join vintageWineJoin = reviewQuery.join(reviewVintageJoin, VintageDao.Properties.Wine_id, Wine.class, WineDao.Properties.Id);
        vintageWineJoin.where(WineDao.Properties.Style_id.eq(styleId));
        List<Review> reviews = reviewQuery.list();
        float rank = 0;
        int count = reviews.size();
        // Guards the division so an empty result yields 0 and not NaN.
        if (count > 0) {
            for (Review review : reviews) {
                rank += review.getRating();
            }
            rank = rank / count;
        }
        return rank;
    }

    /**
     * Returns reviews linked to the wine through FollowingReview rows, matched on the review's
     * local id. A null limit returns every match.
     */
    public static List<Review> getFollowingReviews(long wineId, Integer limit) {
        QueryBuilder<Review> reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
        Join<Review, FollowingReview> join = reviewQuery.join(ReviewDao.Properties.Local_id, FollowingReview.class, FollowingReviewDao.Properties.ReviewId);
        join.where(FollowingReviewDao.Properties.WineId.eq(wineId));
        if (limit != null) {
            reviewQuery.limit(limit);
        }
        return reviewQuery.list();
    }

    /**
     * Finds users who wrote a review linked to this wine by a FollowingReview row, joining user to
     * review to link. distinct keeps a user with several such reviews from appearing more than
     * once.
     */
    public static List<User> getFollowingUsers(long wineId, Integer limit) {
        QueryBuilder<User> userQuery = DatabaseHelper.getUserDao2().queryBuilder();
        Join userReviewJoin = userQuery.join(UserDao.Properties.Id, Review.class, ReviewDao.Properties.UserId);
        Join reviewFollowingJoin = userQuery.join(userReviewJoin, ReviewDao.Properties.Local_id, FollowingReview.class, FollowingReviewDao.Properties.ReviewId);
        reviewFollowingJoin.where(FollowingReviewDao.Properties.WineId.eq(wineId));
        if (limit != null) {
            userQuery.limit(limit);
        }
        userQuery.distinct();
        return userQuery.list();
    }

    /**
     * Returns one user's reviews of any vintage of the wine, newest first by created_at. A null
     * limit means no cap.
     */
    public static List<Review> getUserReviewsForWine(long wineId, long userId, Integer limit) {
        QueryBuilder<Review> reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
        reviewQuery.where(ReviewDao.Properties.UserId.eq(userId));
        Join<Review, Vintage> reviewVintageJoin = reviewQuery.join(ReviewDao.Properties.VintageId, Vintage.class, VintageDao.Properties.Id);
        reviewVintageJoin.where(VintageDao.Properties.Wine_id.eq(wineId));
        if (limit != null) {
            reviewQuery.limit(limit);
        }
        reviewQuery.orderDesc(ReviewDao.Properties.Created_at);
        return reviewQuery.list();
    }

    /**
     * Joins on the review's server id, not its local id as the following and community links do,
     * because WineryReview rows store that id.
     */
    public static List<Review> getWineryReviews(long vintageId) {
        QueryBuilder<Review> reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
        Join<Review, WineryReview> join = reviewQuery.join(ReviewDao.Properties.Id, WineryReview.class, WineryReviewDao.Properties.ReviewId);
        join.where(WineryReviewDao.Properties.VintageId.eq(vintageId));
        return reviewQuery.list();
    }

    /**
     * Asynchronously fetches one best review per uncached vintage and then refreshes the adapter.
     * Nothing is requested when every vintage is already cached or the list is empty.
     */
    public static void loadBestReviews(final RecyclerView.Adapter adapter, List<Vintage> vintages) {
        StringBuilder vintageIds = new StringBuilder();
        if (!vintages.isEmpty()) {
            for (Vintage vintage : vintages) {
                if (!reviewCache.contains(vintage.getId())) {
                    // Builds a comma-separated id list; vintages 10 and 12 give "10,12," before
                    // the trailing comma is cut.
                    vintageIds.append(vintage.getId()).append(",");
                }
            }
        }
        if (vintageIds.length() > 0) {
            // Drops the last comma so the request sends "10,12".
            vintageIds = new StringBuilder(vintageIds.substring(0, vintageIds.length() - 1));

            ServiceClient.getClient().getRestInterface().getBestReviewsForVintages(vintageIds.toString(), 1).enqueue(new Callback<Map<Long, List<ReviewBackend>>>() {
                @Override
                public void onResponse(Call<Map<Long, List<ReviewBackend>>> api_call, Response<Map<Long, List<ReviewBackend>>> api_response) {
                    // Unsuccessful responses and empty bodies leave the cache unchanged and the
                    // adapter is not notified.
                    if (!api_response.isSuccessful()) return;

                    final Map<Long, List<ReviewBackend>> best_reviews = api_response.body();
                    if (best_reviews == null) return;

                    // Vintages the server returns no reviews for are not cached, so later calls
                    // request them again.
                    for (long vintageId : best_reviews.keySet()) {
                        final List<ReviewBackend> reviews = best_reviews.get(vintageId);
                        if (reviews != null && !reviews.isEmpty()) {
                            // Take only the first one.
                            reviewCache.put(vintageId, reviews.get(0));
                        }
                    }

                    // Notifies once after every returned vintage is cached, so rows can show the
                    // new reviews.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<Map<Long, List<ReviewBackend>>> api_call, Throwable t) {
                }
            });
        }
    }

    /**
     * Synchronous form of loadBestReviews: execute blocks on the network and throws IOException on
     * transport errors, so Android requires it to run off the main thread. It touches no UI.
     */
    public static void cacheBestReviews(final ArrayList<Vintage> vintages) throws IOException {
        StringBuilder vintageIds = new StringBuilder();
        for (Vintage vintage : vintages) {
            if (!reviewCache.contains(vintage.getId())) {
                vintageIds.append(vintage.getId()).append(",");
            }
        }
        if (vintageIds.length() > 0) {
            vintageIds = new StringBuilder(vintageIds.substring(0, vintageIds.length() - 1));

            Call<Map<Long, List<ReviewBackend>>> api_call = ServiceClient.getClient().getRestInterface().getBestReviewsForVintages(vintageIds.toString(), 1);
            Response<Map<Long, List<ReviewBackend>>> api_response = api_call.execute();
            if (!api_response.isSuccessful()) return;

            final Map<Long, List<ReviewBackend>> best_reviews = api_response.body();
            if (best_reviews == null) return;

            for (long vintageId : best_reviews.keySet()) {
                final List<ReviewBackend> reviews = best_reviews.get(vintageId);
                if (reviews != null && !reviews.isEmpty()) {
                    // Take only the first one.
                    reviewCache.put(vintageId, reviews.get(0));
                }
            }
        }
    }

    /**
     * saveReview must run first because it sets the review's local id, which the link row stores.
     * A link for the same review and wine is inserted only once, so repeated calls do not
     * duplicate it.
     */
    public static void saveCommunityReview(long wineId, ReviewBackend review, Long currentUserId) {
        saveReview(review, currentUserId, wineId, false);
        CommunityReviewDao communityReviewDao = DatabaseHelper.getDaoSession().getCommunityReviewDao();
        QueryBuilder<CommunityReview> communityReviewQueryBuilder = communityReviewDao.queryBuilder();
        communityReviewQueryBuilder.where(CommunityReviewDao.Properties.ReviewId.eq(review.getLocal_id()), CommunityReviewDao.Properties.WineId.eq(wineId));
        // unique returns null when no link exists; greenDAO throws if more than one row matches.
        CommunityReview communityReview = communityReviewQueryBuilder.unique();
        if (communityReview == null) {
            communityReview = new CommunityReview(null, review.getLocal_id(), wineId);
            communityReviewDao.insert(communityReview);
        }
    }

    /**
     * Same flow as saveCommunityReview, for the FollowingReview link table that
     * getFollowingReviews and getFollowingUsers read.
     */
    public static void saveFollowingReview(long wineId, ReviewBackend review, Long currentUserId) {
        saveReview(review, currentUserId, wineId, false);
        FollowingReviewDao followingReviewDao = DatabaseHelper.getDaoSession().getFollowingReviewDao();
        QueryBuilder<FollowingReview> followingReviewQueryBuilder = followingReviewDao.queryBuilder();
        followingReviewQueryBuilder.where(FollowingReviewDao.Properties.ReviewId.eq(review.getLocal_id()), FollowingReviewDao.Properties.WineId.eq(wineId));
        FollowingReview followingReview = followingReviewQueryBuilder.unique();
        if (followingReview == null) {
            followingReview = new FollowingReview(null, review.getLocal_id(), wineId);
            followingReviewDao.insert(followingReview);
        }
    }

    /**
     * Replaces the whole helpful-review page for a wine inside one transaction. It does nothing
     * when either id is null.
     */
    public static void saveHelpfulReviews(Long wineId, Long currentUserId, List<ReviewBackend> reviews) {
        if (wineId == null || currentUserId == null) {
            return;
        }
        DatabaseHelper.beginNonExclusiveTransaction();
        // Key is wine id, literal, user id concatenated; wine 7 and user 42 give "7helpful42". The
        // stored count is the size of this page.
        String pageKey = wineId + "helpful" + currentUserId;
        int total = reviews.size();
        DatabaseHelper.getDaoSession().getItemCountDao().insertOrReplace(new ItemCount(pageKey, total));

        QueryBuilder<HelpfulReview> helpfulReviewQueryBuilder = DatabaseHelper.getDaoSession().getHelpfulReviewDao().queryBuilder();
        helpfulReviewQueryBuilder.where(HelpfulReviewDao.Properties.WineId.eq(wineId));
        // Deletes every helpful link for the wine, whatever the user, before inserting the new
        // page.
        helpfulReviewQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete leaves cached entities attached, so detachAll clears them and later
        // loads do not return deleted links.
        DatabaseHelper.getDaoSession().getHelpfulReviewDao().detachAll();
        try {
            for (ReviewBackend review : reviews) {
                // If saveReview throws, for example on a private review with no user, the
                // transaction is never marked successful.
                saveReview(review, currentUserId, wineId, false);
                HelpfulReview helpfulReview = new HelpfulReview();
                helpfulReview.setReviewId(review.getLocal_id());
                helpfulReview.setWineId(wineId);
                DatabaseHelper.getDaoSession().getHelpfulReviewDao().insert(helpfulReview);
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }

    }

    /**
     * Same replace-the-page flow as saveHelpfulReviews, keyed "latest", but each LatestReview is
     * given the review object instead of only its local id.
     */
    public static void saveLatestReviews(Long wineId, Long currentUserId, List<ReviewBackend> reviews) {
        if (wineId == null || currentUserId == null) {
            return;
        }
        DatabaseHelper.beginNonExclusiveTransaction();
        String pageKey = wineId + "latest" + currentUserId;
        int total = reviews.size();
        DatabaseHelper.getDaoSession().getItemCountDao().insertOrReplace(new ItemCount(pageKey, total));

        QueryBuilder<LatestReview> latestReviewQueryBuilder = DatabaseHelper.getDaoSession().getLatestReviewDao().queryBuilder();
        latestReviewQueryBuilder.where(LatestReviewDao.Properties.WineId.eq(wineId));
        latestReviewQueryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        DatabaseHelper.getDaoSession().getLatestReviewDao().detachAll();
        try {
            for (ReviewBackend review : reviews) {
                saveReview(review, currentUserId, wineId, false);
                LatestReview latestReview = new LatestReview();
                latestReview.setReview(review);
                latestReview.setWineId(wineId);
                DatabaseHelper.getDaoSession().getLatestReviewDao().insert(latestReview);
            }
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
    }

    /**
     * Writes one backend review and the rows it depends on. isReviewDetail skips the vintage step
     * and the lookup of an existing row by server id. currentUserId owns private reviews and
     * decides whether a stored user vintage id is kept. It may throw IllegalArgumentException; on
     * return the review is detached, and it carries its local id unless it was neither found nor
     * inserted.
     */
    public static void saveReview(ReviewBackend review, Long currentUserId, Long wineId, boolean isReviewDetail) {
        Review local_review = null;

        if (!isReviewDetail && review.vintage != null) {
            // Vintage graph rows are written only when the vintage is not stored locally; a stored
            // vintage is reused as it is.
            Vintage vintage = DatabaseHelper.getVintageDao2().load(review.vintage.getId());
            if (vintage == null) {
                if (review.vintage.wine != null) {
                    Wine wine = DatabaseHelper.getWineDao2().load(review.vintage.wine.getId());
                    // Stores the winery and region before the wine so the wine can point at local
                    // rows for them.
                    if (wine == null) {
                        if (review.vintage.wine.winery != null) {
                            Winery winery = DatabaseHelper.getWineryDao2().load(review.vintage.wine.winery.getId());
                            if (winery == null) {
                                DatabaseHelper.getWineryDao2().insertOrReplace(review.vintage.wine.winery);
                                winery = review.vintage.wine.winery;
                            }
                            review.vintage.wine.setLocal_winery(winery);
                        }
                        if (review.vintage.wine.region != null) {
                            Region region = RegionRepository.saveRegion(review.vintage.wine.region, null, null);
                            review.vintage.wine.setLocal_region(region);
                        }

                        androidx.compose.foundation.lazy.layout.a_2.saveWine(review.vintage.wine, false);
                        wine = review.vintage.wine;
                    }
                    review.vintage.setLocal_wine(wine);
                }

                // Copies the nested variation URLs into the image's flat columns before storing
                // it, then attaches the image to the vintage.
                if (review.vintage.image != null && review.vintage.image.variations != null) {
                    review.vintage.image.setVariation_large(review.vintage.image.variations.large);
                    review.vintage.image.setVariation_medium(review.vintage.image.variations.medium);
                    review.vintage.image.setVariation_medium_square(review.vintage.image.variations.medium_square);
                    review.vintage.image.setVariation_small_square(review.vintage.image.variations.small_square);
                    DatabaseHelper.getWineImageDao2().insertOrReplace(review.vintage.image);
                    review.vintage.setWineImage(review.vintage.image);
                }

                VintageUtils.saveVintage(review.vintage, false);
                // The row read back is detached so it is not served from the cache in place of
                // review.vintage, which is used from here on.
                Vintage savedVintage = DatabaseHelper.getVintageDao2().load(review.vintage.getId());
                DatabaseHelper.getVintageDao2().detach(savedVintage);
                vintage = review.vintage;

                // A vintage sent without its wine is tied to the caller's wine id, either after it
                // is inserted or when it already exists.
                if (review.vintage.wine == null && wineId != null) {
                    vintage.setWine_id(wineId);
                    vintage.update();
                }
            } else if (wineId != null && review.vintage.wine == null) {
                vintage.setWine_id(wineId);
                vintage.update();
            }

            review.setReview_vintage(vintage);
        }

        if (review.user != null) {
            // Embedded users are saved through UserUtils.saveUser and the review takes the stored
            // user's id.
            User user = UserUtils.saveUser(review.user);
            review.setUserId(user.getId());
        } else if (review.getUser_vintage_id() != null) {
            if (currentUserId != null) {
                review.setUserId(currentUserId);
            } else {
                throw new IllegalArgumentException("private review without current user");
            }
        }

        if (review.activity != null) {
            ActivityFeedStore.saveActivityItem(review.activity, null);
            // The activity is stored first and then loaded back so the review links to the stored
            // row.
            review.setReview_activity(DatabaseHelper.getActivityDao2().load(review.activity.id));
        }
        if (review.getNote() != null) {
            // Stores the flavor groups found in the note as a JSON array string in colorMetadata.
            FlavorKeywordMatcher instance = FlavorKeywordMatcher.getInstance();
            ArrayList<String> flavor_groups = instance.findFlavorGroups(review.getNote());
            String json = JsonUtil.gson.toJson(flavor_groups);
            review.setColorMetadata(json);
        }
        if (!isReviewDetail) {
            QueryBuilder<Review> reviewQueryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
            reviewQueryBuilder.where(ReviewDao.Properties.Id.eq(review.getId()));
            // Finds the stored copy by server id so that insertOrReplace overwrites it through the
            // same local id and does not add a second row.
            local_review = reviewQueryBuilder.unique();

            if (local_review != null) {
                review.setLocal_id(local_review.getLocal_id());

                // A current-user review from the server may lack the user vintage id held locally;
                // keeping the local one preserves the link to the user's vintage.
                if (review.user != null && review.user.getId().equals(currentUserId) && local_review.getUser_vintage_id() != null && review.getUser_vintage_id() == null) {
                    review.setUser_vintage_id(local_review.getUser_vintage_id());
                }
            }
        }

        // An existing row is rewritten only when the review carries an activity id; otherwise the
        // values set above are not persisted. New reviews are always inserted.
        if (local_review == null || review.getActivityId() != null) {
            // In detail mode there is no earlier lookup, so for a user other than the signed-in
            // one the local id is looked up here by server id.
            if (currentUserId != null && currentUserId != CoreApplication.getUserId()) {
                QueryBuilder<Review> localReviewQueryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
                localReviewQueryBuilder.where(ReviewDao.Properties.Id.eq(review.getId()));
                Review localReview = localReviewQueryBuilder.unique();
                if (localReview != null) {
                    review.setLocal_id(localReview.getLocal_id());
                }
            }
            DatabaseHelper.getReviewDao2().insertOrReplace(review);
        }
        // Detached so later loads read a fresh copy and the caller's object is not shared through
        // the session cache.
        DatabaseHelper.getReviewDao2().detach(review);

        // Points the matching user vintage back at this review's local id, which is final only
        // after the insert above.
        if (review.getUser_vintage_id() != null) {
            QueryBuilder<UserVintage> userVintageQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            userVintageQueryBuilder.where(UserVintageDao.Properties.Id.eq(review.getUser_vintage_id()));
            UserVintage userVintage = userVintageQueryBuilder.unique();
            if (userVintage != null) {
                userVintage.setReview_id(review.getLocal_id());
                userVintage.update();
            }
        }
    }


}

package app.jobs;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.FoodToWineStyle;
import com.soltator.databasemanager.vivinomodels.FoodToWineStyleDao;
import com.soltator.databasemanager.vivinomodels.GrapeToRegion;
import com.soltator.databasemanager.vivinomodels.GrapeToRegionDao;
import com.soltator.databasemanager.vivinomodels.GrapeToWineStyle;
import com.soltator.databasemanager.vivinomodels.GrapeToWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.databasemanager.vivinomodels.WineStyleFactsDao;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.soltator.restmanager.vivinomodels.WineStyleLevelBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DatabaseHelper;
import app.events.WineStyleList;
import app.images.ImageUtils;
import app.network3.UserSession;
import app.util2.RegionRepository;

/**
 * Refreshes the wine style catalogue at most every five days, then the user's style stats, posting
 * the style list before and after.
 */
public final class WineStyleSyncJob extends BaseApiJob {
    public static final String TAG = WineStyleSyncJob.class.getSimpleName();
    public final long userId;

    public WineStyleSyncJob() {
        this(UserSession.getUserId());
    }

    public WineStyleSyncJob(long userId) {
        super(10, "queue2");
        this.userId = userId;
    }

    @Override
    public final void onRun() throws Throwable {
        long currentTime = System.currentTimeMillis();
        // Post cached data first so the UI has something before the network calls finish.
        publishStyleUpdate();
        // Missing key reads as 0, so the first run always refreshes.
        if (CoreApplication.instance.getWineListPreferences().getLong("userstyles_next_update", 0) <= currentTime) {
            retrofit2.Response wineStylesResponse = UserSession.getServiceClient().getWineStylesNoStream().execute();
            if (wineStylesResponse.isSuccessful()) {
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    // All styles are cleared and reinserted within one transaction; if anything
                    // throws, the transaction is not marked successful and the clear should not
                    // persist.
                    DatabaseHelper.getWineStyleDao2().deleteAll();
                    for (WineStyleBackend wineStyle : (List<WineStyleBackend>) wineStylesResponse.body()) {
                        if (wineStyle.grapes != null) {
                            for (WineStyleBackend.MyGrape grape : wineStyle.grapes) {
                                f20.i_2 grapeQuery = DatabaseHelper.getDaoSession().getGrapeToWineStyleDao().queryBuilder();
                                grapeQuery.a.a(GrapeToWineStyleDao.Properties.GrapeId.a(grape.getId()), new f20.k_2[]{GrapeToWineStyleDao.Properties.WineStyleId.a(wineStyle.getId())});
                                // Insert the grape link only if that grape/style pair is not
                                // already stored, avoiding duplicates.
                                if (grapeQuery.e() == 0) {
                                    DatabaseHelper.getDaoSession().getGrapeToWineStyleDao().insert(new GrapeToWineStyle(null, grape.typically, grape.getId(), wineStyle.getId()));
                                }
                            }
                        }
                        if (wineStyle.interesting_facts != null) {
                            f20.i_2 factsQuery = DatabaseHelper.getDaoSession().getWineStyleFactsDao().queryBuilder();
                            // Facts are replaced wholesale per style: delete existing, then insert
                            // the new list.
                            factsQuery.a.a(WineStyleFactsDao.Properties.Style_id.a(wineStyle.getId()), new f20.k_2[0]);
                            factsQuery.d().c();
                            for (String facts : wineStyle.interesting_facts) {
                                DatabaseHelper.getDaoSession().getWineStyleFactsDao().insert(new WineStyleFacts(null, wineStyle.getId(), facts));
                            }
                        }
                        if (wineStyle.related_wine_styles != null) {
                            for (Long relatedStyleId : wineStyle.related_wine_styles) {
                                // Insert failures, such as a relation already stored, are ignored
                                // per item.
                                try {
                                    DatabaseHelper.getDaoSession().getWineStyleRelatedDao().insert(new WineStyleRelated(wineStyle.getId(), relatedStyleId));
                                } catch (Exception e2) {}
                            }
                        }
                        if (wineStyle.food != null) {
                            for (Food food : wineStyle.food) {
                                f20.i_2 foodQuery = DatabaseHelper.getDaoSession().getFoodToWineStyleDao().queryBuilder();
                                foodQuery.a.a(FoodToWineStyleDao.Properties.FoodId.a(food.getId()), new f20.k_2[]{FoodToWineStyleDao.Properties.WineStyleId.a(wineStyle.getId())});
                                if (foodQuery.e() == 0) {
                                    DatabaseHelper.getDaoSession().getFoodToWineStyleDao().insert(new FoodToWineStyle(null, food.getId(), wineStyle.getId()));
                                }
                            }
                        }
                        if (wineStyle.region != null) {
                            Region region = RegionRepository.saveRegion(wineStyle.region, null, null);
                            if (region != null) {
                                wineStyle.setRegion_id(region.getId());
                            }
                            if (wineStyle.region.grapes != null) {
                                f20.i_2 regionGrapeQuery = DatabaseHelper.getDaoSession().getGrapeToRegionDao().queryBuilder();
                                // Region grapes are replaced wholesale like the facts above.
                                regionGrapeQuery.a.a(GrapeToRegionDao.Properties.RegionId.a(wineStyle.region.getId()), new f20.k_2[0]);
                                regionGrapeQuery.d().c();
                                for (Long grapeId : wineStyle.region.grapes) {
                                    DatabaseHelper.getDaoSession().getGrapeToRegionDao().insert(new GrapeToRegion(null, grapeId, wineStyle.region.getId()));
                                }
                            }
                        }
                        if (wineStyle.background_image != null && wineStyle.background_image.variations != null) {
                            ImageUtils.saveImage(wineStyle.background_image);
                            wineStyle.setBackground_image_id(wineStyle.background_image.getLocation());
                        }
                        DatabaseHelper.getWineStyleDao2().insertOrReplace(wineStyle);
                        // Detached so later loads read from the database and not this cached
                        // instance.
                        DatabaseHelper.getWineStyleDao2().detach(wineStyle);
                    }
                    DatabaseHelper.setTransactionSuccessful();
                    // next refresh in five days
                    CoreApplication.instance.getWineListPreferences().edit().putLong("userstyles_next_update", System.currentTimeMillis() + 432000000).apply();
                } catch (Exception e3) {
                    Log.e(TAG, "Exception: " + e3);
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
            // Experience levels are fetched whenever the catalogue was due, even if the style
            // fetch failed.
            try {
                retrofit2.Response wineExperienceLevelsResponse = UserSession.getServiceClient().getWineExperienceLevels().execute();
                if (wineExperienceLevelsResponse.isSuccessful()) {
                    for (WineStyleLevelBackend experienceLevel : (List<WineStyleLevelBackend>) wineExperienceLevelsResponse.body()) {
                        experienceLevel.setThresholds_ratings_count(experienceLevel.thresholds.ratings_count);
                        DatabaseHelper.getWineStyleLevelDao2().insertOrReplace(experienceLevel);
                    }
                    CoreApplication.instance.getWineListPreferences().edit().putLong("wineexperience_next_update", System.currentTimeMillis() + 432000000).apply();
                }
            } catch (Exception e4) {
                Log.e(TAG, "Exception: " + e4);
            }
        }
        // userId 0 means the current session user, but the delete and inserts below still use
        // this.userId.
        long userId = this.userId == 0 ? UserSession.getUserId() : this.userId;
        f20.i_2 reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
        reviewQuery.a.a(ReviewDao.Properties.UserId.a(Long.valueOf(userId)), new f20.k_2[0]);
        // The local review count is sent with the request.
        long countReviews = reviewQuery.e();
        retrofit2.Response userStylesResponse = UserSession.getServiceClient().getUserStyles(userId, countReviews).execute();
        if (userStylesResponse.isSuccessful()) {
            List<UserWineStyleBackend> userWineStyles = (List<UserWineStyleBackend>) userStylesResponse.body();
            if (userWineStyles != null) {
                DatabaseHelper.beginNonExclusiveTransaction();
                // Existing rows for the user are deleted before the new list is written, in the
                // same transaction.
                f20.i_2 deleteQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                deleteQuery.a.a(UserWineStyleDao.Properties.User_id.a(Long.valueOf(this.userId)), new f20.k_2[0]);
                deleteQuery.d().c();
                try {
                    for (UserWineStyleBackend item : userWineStyles) {
                        if (item.rankings != null) {
                            if (item.rankings.country != null) {
                                item.setRanking_country_id(DatabaseHelper.getRankingDao2().insert(item.rankings.country));
                            }
                            if (item.rankings.friends != null) {
                                item.setRanking_friends_id(DatabaseHelper.getRankingDao2().insert(item.rankings.friends));
                            }
                        }
                        item.setUser_id(this.userId);
                        DatabaseHelper.getUserWineStyleDao2().insertOrReplace(item);
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
        }
        // Only for the signed-in user: give every catalogue style a user row, so styles without
        // stats still appear.
        if (this.userId == UserSession.getUserId()) {
            f20.i_2 stylesQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            stylesQuery.a.a(UserWineStyleDao.Properties.User_id.a(Long.valueOf(this.userId)), new f20.k_2[0]);
            List<UserWineStyle> stylesList = stylesQuery.k();
            stylesList.size();
            List<WineStyle> wineStyles = DatabaseHelper.getWineStyleDao2().loadAll();
            wineStyles.size();
            // Size comparison is only a shortcut; when equal, no gap filling happens.
            if (wineStyles.size() != stylesList.size()) {
                Map<Long, WineStyle> wineStylesMap = new HashMap<>();
                for (UserWineStyle userWineStyle : stylesList) {
                    wineStylesMap.put(userWineStyle.getStyle_id(), userWineStyle.getWineStyle());
                }
                for (WineStyle wineStyle2 : wineStyles) {
                    if (wineStylesMap.get(wineStyle2.getId()) == null) {
                        UserWineStyle userWineStyle2 = new UserWineStyle();
                        userWineStyle2.setUser_id(this.userId);
                        userWineStyle2.setWineStyle(wineStyle2);
                        DatabaseHelper.getUserWineStyleDao2().insert(userWineStyle2);
                    }
                }
            }
        }
        publishStyleUpdate();
    }

    public final void publishStyleUpdate() {
        f20.i_2 styleQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
        a20.e_2 styleId = UserWineStyleDao.Properties.Style_id;
        a20.e_2 ratingsCount = UserWineStyleDao.Properties.Ratings_count;
        // Only rows with a style id other than 0 and not null, and a ratings count above 0,
        // ordered by most ratings.
        styleQuery.a.a(UserWineStyleDao.Properties.User_id.a(Long.valueOf(this.userId)), new f20.k_2[]{styleId.f(0), styleId.e(), ratingsCount.b(0)});
        styleQuery.m(" DESC", ratingsCount);
        org.greenrobot.eventbus.EventBus.getDefault().post(new WineStyleList(this.userId, styleQuery.k()));
    }
}

/*
 * Refreshes the wine style catalogue and the user's per-style rows in the local database, then
 * publishes the user's rated styles. onRun first posts what is already stored. When the stored
 * next-update time has passed, it reloads all styles, with their grape, fact, related-style, food,
 * region and image links, inside one transaction, and then fetches experience levels, foods and
 * countries, each guarded on its own. It then replaces the user's style rows from the server and,
 * for the session user, adds a row for every catalogue style that still lacks one. A final
 * publishStyleUpdate posts the list again from the refreshed tables.
 */
package app.jobs;

import android.util.Log;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Food;
import com.soltator.databasemanager.vivinomodels.FoodToWineStyle;
import com.soltator.databasemanager.vivinomodels.FoodToWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Grape;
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
import com.soltator.activities.SelectGrapesActivity;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.FoodBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.soltator.restmanager.vivinomodels.WineStyleLevelBackend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DatabaseHelper;
import app.events.WineStyleList;
import app.util2.CountryQueries;
import app.util2.ImageUtils;
import app.network3.UserSession;
import app.util2.RegionRepository;

public final class WineStyleSyncJob extends BaseApiJob {
    public static final String TAG = WineStyleSyncJob.class.getSimpleName();
    /**
     * Zero means the current session user, resolved each time it is used rather than stored.
     */
    public final long userId;

    /** Clears the next-update time so the next run refreshes the catalogue. */
    public static void reset() {
        CoreApplication.instance.getWineListPreferences().edit().remove("userstyles_next_update").apply();
    }

    public WineStyleSyncJob() {
        // Captures the session user id when the job is built.
        this(UserSession.getUserId());
    }

    public WineStyleSyncJob(long userId) {
        super(10, "queue2");
        this.userId = userId;
    }

    @Override
    public final void onRun() throws Throwable {
        // Taken before the fetch, so the due check compares against the moment the run started.
        long currentTime = System.currentTimeMillis();
        // Listeners get the stored list before any network call.
        publishStyleUpdate();
        // A missing key reads as 0, so a first run, or any run after reset, always fetches.
        if (CoreApplication.instance.getWineListPreferences().getLong("userstyles_next_update", 0) <= currentTime) {
            retrofit2.Response wineStylesResponse = UserSession.getRestInterface().getWineStylesNoStream().execute();
            // If the style request fails, the transaction is skipped, but levels, foods and
            // countries are still fetched.
            if (wineStylesResponse.isSuccessful()) {
                DatabaseHelper.beginNonExclusiveTransaction();
                try {
                    // All styles are removed and then reinserted one by one; the link tables are
                    // not cleared here, so the grape and food links below check for existing pairs
                    // first.
                    DatabaseHelper.getWineStyleDao2().deleteAll();
                    for (WineStyleBackend wineStyle : (List<WineStyleBackend>) wineStylesResponse.body()) {
                        if (wineStyle.grapes != null) {
                            for (WineStyleBackend.MyGrape grape : wineStyle.grapes) {
                                org.greenrobot.greendao.query.QueryBuilder grapeQuery = DatabaseHelper.getDaoSession().getGrapeToWineStyleDao().queryBuilder();
                                grapeQuery.where(GrapeToWineStyleDao.Properties.GrapeId.eq(grape.getId()), new org.greenrobot.greendao.query.WhereCondition[]{GrapeToWineStyleDao.Properties.WineStyleId.eq(wineStyle.getId())});
                                // A grape-style pair is inserted only when no row with both ids
                                // exists, so repeated runs add no duplicates.
                                if (grapeQuery.count() == 0) {
                                    DatabaseHelper.getDaoSession().getGrapeToWineStyleDao().insert(new GrapeToWineStyle(null, grape.typically, grape.getId(), wineStyle.getId()));
                                }
                            }
                            // The grapes themselves are stored too, so the grape ids of wines and facets have names.
                            SelectGrapesActivity.saveGrapes(null, wineStyle.grapes.toArray(new Grape[0]));
                        }
                        if (wineStyle.interesting_facts != null) {
                            org.greenrobot.greendao.query.QueryBuilder factsQuery = DatabaseHelper.getDaoSession().getWineStyleFactsDao().queryBuilder();
                            factsQuery.where(WineStyleFactsDao.Properties.Style_id.eq(wineStyle.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
                            // This style's facts are replaced wholesale: deleted first, then
                            // reinserted in server order.
                            factsQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                            for (String facts : wineStyle.interesting_facts) {
                                DatabaseHelper.getDaoSession().getWineStyleFactsDao().insert(new WineStyleFacts(null, wineStyle.getId(), facts));
                            }
                        }
                        if (wineStyle.related_wine_styles != null) {
                            for (Long relatedStyleId : wineStyle.related_wine_styles) {
                                try {
                                    // Each related-style insert is tried on its own, so one
                                    // failing pair is swallowed and the loop goes on.
                                    DatabaseHelper.getDaoSession().getWineStyleRelatedDao().insert(new WineStyleRelated(null, wineStyle.getId(), relatedStyleId));
                                } catch (Exception e2) {}
                            }
                        }
                        if (wineStyle.food != null) {
                            for (Food food : wineStyle.food) {
                                org.greenrobot.greendao.query.QueryBuilder foodQuery = DatabaseHelper.getDaoSession().getFoodToWineStyleDao().queryBuilder();
                                foodQuery.where(FoodToWineStyleDao.Properties.FoodId.eq(food.getId()), new org.greenrobot.greendao.query.WhereCondition[]{FoodToWineStyleDao.Properties.WineStyleId.eq(wineStyle.getId())});
                                if (foodQuery.count() == 0) {
                                    DatabaseHelper.getDaoSession().getFoodToWineStyleDao().insert(new FoodToWineStyle(null, food.getId(), wineStyle.getId()));
                                }
                            }
                        }
                        if (wineStyle.region != null) {
                            // When saveRegion returns a region, its id becomes the style's region
                            // id; on null the style keeps its own value.
                            Region region = RegionRepository.saveRegion(wineStyle.region, null, null);
                            if (region != null) {
                                wineStyle.setRegion_id(region.getId());
                            }
                            if (wineStyle.region.grapes != null) {
                                org.greenrobot.greendao.query.QueryBuilder regionGrapeQuery = DatabaseHelper.getDaoSession().getGrapeToRegionDao().queryBuilder();
                                regionGrapeQuery.where(GrapeToRegionDao.Properties.RegionId.eq(wineStyle.region.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
                                // The region's grape links are deleted and rebuilt, keyed by the
                                // backend region's id.
                                regionGrapeQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                                for (Long grapeId : wineStyle.region.grapes) {
                                    DatabaseHelper.getDaoSession().getGrapeToRegionDao().insert(new GrapeToRegion(null, grapeId, wineStyle.region.getId()));
                                }
                            }
                        }
                        // An image is stored only when it has variations; its location string
                        // becomes the style's image id.
                        if (wineStyle.background_image != null && wineStyle.background_image.variations != null) {
                            ImageUtils.saveImage(wineStyle.background_image);
                            wineStyle.setBackground_image_id(wineStyle.background_image.getLocation());
                        }
                        DatabaseHelper.getWineStyleDao2().insertOrReplace(wineStyle);
                        // Drops the entity from the DAO's identity scope once it is written.
                        DatabaseHelper.getWineStyleDao2().detach(wineStyle);
                    }
                    // An exception anywhere in the loop skips this call and the timestamp write,
                    // so the due time stays past and the next run fetches again.
                    DatabaseHelper.setTransactionSuccessful();
                    // next refresh in five days
                    CoreApplication.instance.getWineListPreferences().edit().putLong("userstyles_next_update", System.currentTimeMillis() + 432000000).apply();
                } catch (Exception e3) {
                    // Errors are logged and not rethrown; the finally block still ends the
                    // transaction.
                    Log.e(TAG, "Exception: " + e3);
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
            try {
                // Runs whenever the style refresh was due, even if the style request failed.
                retrofit2.Response wineExperienceLevelsResponse = UserSession.getRestInterface().getWineExperienceLevels().execute();
                if (wineExperienceLevelsResponse.isSuccessful()) {
                    for (WineStyleLevelBackend experienceLevel : (List<WineStyleLevelBackend>) wineExperienceLevelsResponse.body()) {
                        // Copies the nested ratings count into a flat column before the level is
                        // stored.
                        experienceLevel.setThresholds_ratings_count(experienceLevel.thresholds.ratings_count);
                        DatabaseHelper.getWineStyleLevelDao2().insertOrReplace(experienceLevel);
                    }
                    // This key moves five days ahead only after a successful level response.
                    CoreApplication.instance.getWineListPreferences().edit().putLong("wineexperience_next_update", System.currentTimeMillis() + 432000000).apply();
                }
            } catch (Exception e4) {
                Log.e(TAG, "Exception: " + e4);
            }
            // The food catalogue, whose ids the wines' and styles' pairings name, is refreshed with it.
            try {
                retrofit2.Response<List<FoodBackend>> foodsResponse = UserSession.getRestInterface().getFoods().execute();
                // A failed response or a null body leaves the stored foods as they are.
                if (foodsResponse.isSuccessful() && foodsResponse.body() != null) {
                    for (FoodBackend food : foodsResponse.body()) {
                        if (food.background_image != null) {
                            ImageUtils.saveImage(food.background_image);
                            food.setBackground_image_id(food.background_image.getLocation());
                        }
                        DatabaseHelper.getFoodDao2().insertOrReplace(food);
                    }
                }
            } catch (Exception e5) {
                Log.e(TAG, "Exception: " + e5);
            }
            // And the countries, whose codes the styles, regions and explore facets name.
            try {
                retrofit2.Response<CountryBackend[]> countriesResponse = UserSession.getRestInterface().getCountries(false, false).execute();
                // Countries are upserted one at a time; a failed response or null body changes
                // nothing.
                if (countriesResponse.isSuccessful() && countriesResponse.body() != null) {
                    for (CountryBackend country : countriesResponse.body()) {
                        CountryQueries.saveCountry(country);
                    }
                }
            } catch (Exception e6) {
                Log.e(TAG, "Exception: " + e6);
            }
        }
        // userId 0 means the current session user; the resolved id is used below.
        long userId = this.userId == 0 ? UserSession.getUserId() : this.userId;
        org.greenrobot.greendao.query.QueryBuilder reviewQuery = DatabaseHelper.getReviewDao2().queryBuilder();
        reviewQuery.where(ReviewDao.Properties.UserId.eq(Long.valueOf(userId)), new org.greenrobot.greendao.query.WhereCondition[0]);
        // The count of this user's stored reviews is passed along with the user-styles request.
        long countReviews = reviewQuery.count();
        retrofit2.Response userStylesResponse = UserSession.getRestInterface().getUserStyles(userId, countReviews).execute();
        if (userStylesResponse.isSuccessful()) {
            List<UserWineStyleBackend> userWineStyles = (List<UserWineStyleBackend>) userStylesResponse.body();
            // A null body leaves the existing rows untouched.
            if (userWineStyles != null) {
                DatabaseHelper.beginNonExclusiveTransaction();
                org.greenrobot.greendao.query.QueryBuilder deleteQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                deleteQuery.where(UserWineStyleDao.Properties.User_id.eq(Long.valueOf(userId)), new org.greenrobot.greendao.query.WhereCondition[0]);
                // Every style row for this user is dropped before the server list is written, so
                // styles missing from the response vanish locally.
                deleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
                try {
                    for (UserWineStyleBackend item : userWineStyles) {
                        if (item.rankings != null) {
                            if (item.rankings.country != null) {
                                // Rankings are stored as rows of their own and referenced by the
                                // row ids their inserts return.
                                item.setRanking_country_id(DatabaseHelper.getRankingDao().insert(item.rankings.country));
                            }
                            if (item.rankings.friends != null) {
                                item.setRanking_friends_id(DatabaseHelper.getRankingDao().insert(item.rankings.friends));
                            }
                        }
                        // The user id is set on each row so the user-id filters here and in
                        // publishStyleUpdate find it.
                        item.setUser_id(userId);
                        DatabaseHelper.getUserWineStyleDao2().insertOrReplace(item);
                    }
                    DatabaseHelper.setTransactionSuccessful();
                } finally {
                    DatabaseHelper.endTransaction();
                }
            }
        }
        // Missing style rows are filled in only when the resolved id is the current session
        // user's.
        if (userId == UserSession.getUserId()) {
            org.greenrobot.greendao.query.QueryBuilder stylesQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            stylesQuery.where(UserWineStyleDao.Properties.User_id.eq(Long.valueOf(userId)), new org.greenrobot.greendao.query.WhereCondition[0]);
            List<UserWineStyle> stylesList = stylesQuery.list();
            stylesList.size();
            List<WineStyle> wineStyles = DatabaseHelper.getWineStyleDao2().loadAll();
            wineStyles.size();
            // Every catalogue style without a user row gets one.
            if (!wineStyles.isEmpty()) {
                // Keyed by style id; a row whose getWineStyle is null maps to null and so still
                // counts as missing.
                Map<Long, WineStyle> wineStylesMap = new HashMap<>();
                for (UserWineStyle userWineStyle : stylesList) {
                    wineStylesMap.put(userWineStyle.getStyle_id(), userWineStyle.getWineStyle());
                }
                for (WineStyle wineStyle2 : wineStyles) {
                    if (wineStylesMap.get(wineStyle2.getId()) == null) {
                        UserWineStyle userWineStyle2 = new UserWineStyle();
                        userWineStyle2.setUser_id(userId);
                        userWineStyle2.setWineStyle(wineStyle2);
                        // No ratings count is set on these rows, so unless the entity defaults it
                        // above zero, publishStyleUpdate's ratings filter leaves them out.
                        DatabaseHelper.getUserWineStyleDao2().insert(userWineStyle2);
                    }
                }
            }
        }
        // Posts again so listeners see the tables as this run left them.
        publishStyleUpdate();
    }

    /**
     * Posts the user's styles with a non-null, non-zero style id and a ratings count above zero,
     * most rated first, as a WineStyleList.
     */
    public final void publishStyleUpdate() {
        org.greenrobot.greendao.query.QueryBuilder styleQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
        org.greenrobot.greendao.Property styleId = UserWineStyleDao.Properties.Style_id;
        org.greenrobot.greendao.Property ratingsCount = UserWineStyleDao.Properties.Ratings_count;
        // Resolved as in onRun, so a zero userId follows whoever is signed in when the method
        // runs.
        long userId = this.userId == 0 ? UserSession.getUserId() : this.userId;
        styleQuery.where(UserWineStyleDao.Properties.User_id.eq(Long.valueOf(userId)), new org.greenrobot.greendao.query.WhereCondition[]{styleId.notEq(0), styleId.isNotNull(), ratingsCount.gt(0)});
        styleQuery.orderDesc(ratingsCount);
        org.greenrobot.eventbus.EventBus.getDefault().post(new WineStyleList(userId, styleQuery.list()));
    }
}

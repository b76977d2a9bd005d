/*
 * Uploads a new wine rating and keeps the local wine style statistics in step with it. enqueue
 * first updates the user's style row in the database, then queues the upload and a rating
 * challenge check as two unique jobs. doConnectedWork loads the local review and user vintage
 * named in its input. If the vintage has no server id it creates it with addWine before creating
 * the review. It then stores the server's copy of the review, replaces the style row and its
 * rankings with the server's version, and reloads the user vintage. Listeners hear of each change
 * through EventBus.
 */
package com.soltator.workers;

import org.greenrobot.greendao.Property;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.core.DatabaseHelper;

import app.errors.ErrorParser;

import app.events.LongHolder;
import events.ReviewRefreshEvent;
import app.events.VintageIdHolder;
import app.events.UserVintagesUpdatedEvent;
import app.events.WineStyleList;

import app.network3.UserSession;

import app.social.ReviewUtils;

import app.util2.UserVintageHelper;

import app.work.WorkRequestBuilder;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import refresh.VintageRefreshEvent;

import retrofit2.Response;

import androidx.work.WorkManager;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import analytics.Analytics;

public class AddReviewWorker extends ConnectedWorker {

    public AddReviewWorker(final Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Updates the local wine style statistics and queues the review upload and the rating challenge check.
     */
    public static void enqueue(Context context, UserVintage userVintage, Review review) {
        // APPEND puts a job with the same unique name behind any earlier one, so ratings queued in
        // a row upload one after another.
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.APPEND;
        // Style statistics are only kept when the vintage's wine has a known style; otherwise only
        // the two jobs are queued.
        if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
            QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
            queryBuilder.where(UserWineStyleDao.Properties.Style_id.eq(userVintage.getLocal_vintage().getLocal_wine().getStyle_id()), UserWineStyleDao.Properties.User_id.eq(UserSession.getUserId()));
            queryBuilder.limit(1);
            UserWineStyle wineStyle = (UserWineStyle) queryBuilder.unique();
            if (wineStyle == null) {
                UserWineStyle userWineStyle = (UserWineStyle) android.support.v4.media.a_2.runQuery(DatabaseHelper.getUserWineStyleDao2().queryBuilder(),
                        " DESC", new Property[]{UserWineStyleDao.Properties.Local_id}, 1);
                // A new row gets the next local id after the one the query returns, e.g. 41 gives
                // 42, or 1 when the table is empty. It starts at one rating whose average is this
                // review's rating.
                Long local_id = userWineStyle != null ? userWineStyle.getLocal_id() + 1L : 1L;
                wineStyle = new UserWineStyle(local_id, userVintage.getLocal_vintage().getLocal_wine().getStyle_id(), 1L, UserSession.getUserId(), 1, review.getRating(), null, null);
            } else {
                // An existing row gains one to its count, and its average is worked out again by
                // ReviewUtils.averageRating for the style.
                wineStyle.setRatings_count(wineStyle.getRatings_count() + 1);
                wineStyle.setRatings_average(ReviewUtils.averageRating(userVintage.getLocal_vintage().getLocal_wine().getStyle_id()));
            }

            DatabaseHelper.getUserWineStyleDao2().insertOrReplace(wineStyle);
        }
        // The upload job carries the user vintage and the review. Its unique work name is the
        // first tag on the built request.
        WorkRequestBuilder workRequestBuilder = new WorkRequestBuilder(AddReviewWorker.class);
        workRequestBuilder.setNameSuffix("queue_review");
        workRequestBuilder.addInputItem(userVintage);
        workRequestBuilder.addInputItem(review);
        OneTimeWorkRequest workRequest = workRequestBuilder.build();
        System.currentTimeMillis();
        WorkManager workManager = WorkManager.getInstance(context);
        Set<String> strings = workRequest.getTags();
        String tag = (String) CollectionsKt.elementAt(strings, 0);
        workManager.beginUniqueWork(tag, existingWorkPolicy, Collections.singletonList(workRequest)).enqueue();
        // The second job runs CheckFlurpWorker with the RATE action and the same vintage, under
        // its own tag-based name and the same APPEND policy.
        Challenge.Action action = Challenge.Action.RATE;
        workRequestBuilder = new WorkRequestBuilder(CheckFlurpWorker.class);
        workRequestBuilder.addInputItem(action);
        workRequestBuilder.addInputItem(userVintage);
        workRequest = workRequestBuilder.build();
        System.currentTimeMillis();
        workManager = WorkManager.getInstance(context);
        strings = workRequest.getTags();
        tag = (String) CollectionsKt.elementAt(strings, 0);
        workManager.beginUniqueWork(tag, existingWorkPolicy, Collections.singletonList(workRequest)).enqueue();
    }

    @NonNull
    @Override
    public Result doConnectedWork() {
        String note = getInputData().getString("note");
        // The rating is taken from the raw value map and used only if it is a Float; any other
        // type, or no value, sends 0.
        Object r = getInputData().getKeyValueMap().get("rating");
        float f = 0;
        if (r instanceof Float) {
            f = (float) r;
        }
        long local_user_vintage_id = getInputData().getLong("local_user_vintage_id", 0);
        long localReviewId = getInputData().getLong("local_review_id", 0);

        // Both rows are looked up by local id. The ids default to 0 when missing, which finds no
        // row.
        Review localReview = DatabaseHelper.getReviewDao2().load(localReviewId);
        if (localReview != null) {
            UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(local_user_vintage_id);
            // A review without its user vintage cannot be uploaded, so the job fails instead of
            // retrying.
            if (userVintage == null) {
                return new Result.Failure();
            }
            ReviewBackend reviewCreated = null;
            // No server id means the vintage has not been created remotely yet, so the review
            // would have nothing to attach to.
            if (userVintage.getId() == null) {
                Price price = null;
                if (userVintage.getLocal_price() != null) {
                    com.soltator.databasemanager.vivinomodels.Price lPrice = userVintage.getLocal_price();
                    price = new Price(lPrice);
                }
                Long scan_id = userVintage.getLabelScan().getId();
                try {
                    Response response = restInterface.addWine(CoreApplication.getUserId(), localReview.getVintageId(), new AddWineBody(userVintage.getPlace(), scan_id, price, userVintage.getPersonal_note())).execute();
                    if (response.isSuccessful()) {
                        UserVintageBackend uw = (UserVintageBackend) response.body();
                        // The server record keeps the local id and drinking window, so saving it
                        // updates this row instead of adding another. The refresh then gives
                        // userVintage the new server id used by createReview.
                        uw.setLocal_id(userVintage.getLocal_id());

                        uw.setDrinkingWindow(userVintage.getDrinkingWindow());
                        UserVintageHelper.saveBackend(uw);
                        uw.update();
                        userVintage.refresh();
                        // Notes longer than 512 characters are cut to their first 512. Null or
                        // empty notes pass through unchanged.
                        Response reviewResponse = restInterface.createReview(userVintage.getId(), f, !TextUtils.isEmpty(note) ? note.substring(0, Math.min(512, note.length())) : note).execute();
                        if (reviewResponse.isSuccessful()) {
                            reviewCreated = (ReviewBackend) reviewResponse.body();
                        } else {
                            Log.e("AddReviewWorker", "Message: " + ErrorParser.parseError(reviewResponse).getError().message);
                        }
                        // If addWine is refused, reviewCreated stays null and the id stays null.
                        // The job then skips the review and final reload steps without retrying
                        // and goes on to the style statistics.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
                    }
                } catch (IOException io) {
                    // A connection failure here retries the whole job from the start.
                    return new Result.Retry();
                }
            } else {
                try {
                    Response response = restInterface.createReview(userVintage.getId(), f, !TextUtils.isEmpty(note) ? note.substring(0, Math.min(512, note.length())) : note).execute();
                    if (response.isSuccessful()) {
                        reviewCreated = (ReviewBackend) response.body();
                    } else {
                        Log.e("AddReviewWorker", "Message: " + ErrorParser.parseError(response).getError().message);
                    }
                } catch (IOException io) {
                    return new Result.Retry();
                }
            }

            try {
                // The review is fetched again after creation so the stored copy holds the server's
                // full record under the local review id.
                if (reviewCreated != null) {
                    Response reviewResponse = restInterface.getReview(reviewCreated.getId()).execute();
                    if (reviewResponse.isSuccessful()) {
                        ReviewBackend reviewToSave = (ReviewBackend) reviewResponse.body();
                        reviewToSave.setLocal_id(localReviewId);
                        if (userVintage.getLocal_vintage() != null) {
                            ReviewUtils.saveReview(reviewToSave, CoreApplication.getUserId(), userVintage.getLocal_vintage().getWine_id(), false);
                            // The reload picks up what saveReview wrote before the ids below are
                            // set. Without a local vintage that save is skipped, and the ids are
                            // still written.
                            localReview = DatabaseHelper.getReviewDao2().load(localReviewId);
                        }
                    }
                    // The local review gets the server review id and the server user vintage id.
                    // It is then linked back to the user vintage, so both rows point at each
                    // other.
                    localReview.setId(reviewCreated.getId());
                    localReview.setUser_vintage_id(userVintage.getId());
                    localReview.update();
                    userVintage.setLocal_review(localReview);
                    userVintage.update();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LongHolder(userVintage.getVintage_id()));
                }
                // Style statistics are refreshed whenever the wine has a style, even when no
                // review was created.
                if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
                    Response response = restInterface.getUserWineStyles(UserSession.getUserId(), userVintage.getLocal_vintage().getLocal_wine().getStyle_id()).execute();
                    if (response.isSuccessful()) {
                        UserWineStyleBackend userWineStyleBackend = (UserWineStyleBackend) response.body();
                        if (userWineStyleBackend != null) {
                            org.greenrobot.greendao.AbstractDao database = DatabaseHelper.getUserWineStyleDao2();
                            QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                            queryBuilder.where(UserWineStyleDao.Properties.Style_id.eq(userWineStyleBackend.getStyle_id()),
                                    UserWineStyleDao.Properties.User_id.eq(UserSession.getUserId()));
                            queryBuilder.limit(1);
                            UserWineStyle userWineStyle = (UserWineStyle) queryBuilder.unique();
                            // The old local row and both its rankings are deleted first, so no
                            // orphaned ranking rows remain when the server copy replaces it.
                            if (userWineStyle != null) {
                                if (userWineStyle.getCountryRanking() != null) {
                                    userWineStyle.getCountryRanking().delete();
                                }
                                if (userWineStyle.getFriendsRanking() != null) {
                                    userWineStyle.getFriendsRanking().delete();
                                }
                                userWineStyle.delete();
                            }

                            // Rankings are inserted before the style row because their generated
                            // ids are what the row stores as its country and friends ranking ids.
                            if (userWineStyleBackend.rankings != null) {
                                if (userWineStyleBackend.rankings.country != null) {
                                    userWineStyleBackend.setRanking_country_id(DatabaseHelper.getRankingDao().insert(userWineStyleBackend.rankings.country));
                                }
                                if (userWineStyleBackend.rankings.friends != null) {
                                    userWineStyleBackend.setRanking_friends_id(DatabaseHelper.getRankingDao().insert(userWineStyleBackend.rankings.friends));
                                }
                            }
                            // The server record is tagged with the session user before it is
                            // saved, so the user-filtered query below finds it.
                            userWineStyleBackend.setUser_id(UserSession.getUserId());
                            database.insertOrReplace(userWineStyleBackend);
                        }
                    }

                    // This list is posted even when the server call failed, so listeners then get
                    // the counts enqueue wrote locally. It holds the user's styles with a real
                    // style id and at least one rating, most-rated first.
                    QueryBuilder queryBuilder = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                    queryBuilder.where(UserWineStyleDao.Properties.User_id.eq(UserSession.getUserId()),
                            UserWineStyleDao.Properties.Style_id.notEq(0), UserWineStyleDao.Properties.Style_id.isNotNull(),
                            UserWineStyleDao.Properties.Ratings_count.gt(0));
                    queryBuilder.orderDesc(UserWineStyleDao.Properties.Ratings_count);
                    List<UserWineStyle> wineStyles = queryBuilder.list();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new WineStyleList(UserSession.getUserId(), wineStyles));
                }
                // Skipped when addWine failed, as there is then no server record to reload.
                if (userVintage.getId() != null) {
                    Response response = restInterface.getUserVintage(userVintage.getId(), true).execute();
                    if (response.isSuccessful()) {
                        UserVintageHelper.saveBackendReplacing((UserVintageBackend) response.body());
                        // A failed refresh or post here is swallowed, since the server copy is
                        // already saved.
                        try {
                            userVintage.refresh();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new VintageRefreshEvent(userVintage.getVintage_id()));
                        } catch (Exception ignored) {
                        }
                    }
                }
            } catch (IOException io) {
                return new Result.Retry();
            }
        } else {
            // A missing local review is reported to Analytics with both ids, and the job still
            // ends through finishWithProgress instead of failing.
            Analytics.getInstance().setCustomKey("localReviewId", String.valueOf(localReviewId));
            Analytics.getInstance().setCustomKey("localUserVintageId", String.valueOf(local_user_vintage_id));
            Analytics.getInstance().recordException(new RuntimeException("AddReviewWorker"));
        }

        // Posted on every path that reaches this point, including the missing-review case.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ReviewRefreshEvent());

        return finishWithProgress();
    }
}

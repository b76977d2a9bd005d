/*
 * Removes a review in two phases. deleteLocalReview runs first on the caller's side: it adjusts
 * the local wine-style statistics, deletes the matching reviewed activities, detaches the review
 * from its user vintage and user, and queues a DeleteReviewWorker under queue_review. The worker
 * then deletes the review on the server, refreshes the user's statistics for that wine's style,
 * posts events so screens can reload, and finally deletes the local review row. The row must
 * survive until the worker runs, because the worker reloads it by local id to get the server id.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityDao;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;

import org.greenrobot.greendao.AbstractDao;

import app.core.DatabaseHelper;
import app.events.LongHolder;
import app.events.ReviewDeletedEvent;
import app.events.WineStyleList;
import app.network3.UserSession;
import app.social.ReviewUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public class DeleteReviewWorker extends ConnectedWorker {

    public DeleteReviewWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doConnectedWork() {
        // Both keys are written by deleteLocalReview; the default of 0 appears only when a key is
        // missing.
        final long reviewLocalId = this.getInputData().getLong("local_review_id", 0);
        final long userVintageLocalId = this.getInputData().getLong("local_user_vintage_id", 0);

        final Review review = DatabaseHelper.getReviewDao2().load(reviewLocalId);

        try {
            // Only a network IOException triggers a retry; any HTTP response, error or not, lets
            // the worker continue with local cleanup.
            UserSession.getInstance().getRestInterface().deleteReview(review.getId()).execute();
        } catch (IOException e) {
            return new Result.Retry();
        }

        final UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageLocalId);
        // The user vintage is loaded again by its own local id, and the refresh block below does
        // its work only if that row exists.
        final long vintageId = userVintage.getLocal_id();

        final UserVintage fullUserVintage = DatabaseHelper.getUserVintageDao2().load(vintageId);
        // An unsuccessful style response leaves this block without posting the events below
        refresh:
        {
            if (fullUserVintage != null) {
                final Long _vintageId = fullUserVintage.getVintage_id();
                // LongHolder carries the vintage id so listeners for that vintage can reload
                // before the style refresh finishes.
                ConnectedWorker.postEvent(new LongHolder(_vintageId));
                if (fullUserVintage.getLocal_vintage() != null && fullUserVintage.getLocal_vintage().getLocal_wine() != null && fullUserVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
                    try {
                        // Synchronous fetch of the current user's statistics for this wine's
                        // style, used to replace the local copy.
                        final Response<UserWineStyleBackend> execute = UserSession.getInstance().getRestInterface().getUserWineStyles(UserSession.getInstance().getUserId(), fullUserVintage.getLocal_vintage().getLocal_wine().getStyle_id()).execute();

                        if (execute.isSuccessful()) {
                            UserWineStyleBackend userWineStyle = execute.body();
                            if (userWineStyle != null) {
                                AbstractDao userWineStyleDao = DatabaseHelper.getUserWineStyleDao2();
                                QueryBuilder<UserWineStyle> wineStyleQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                                wineStyleQuery
                                        .where(
                                                UserWineStyleDao.Properties.Style_id.eq(userWineStyle.getStyle_id()),
                                                UserWineStyleDao.Properties.User_id.eq(UserSession.getInstance().getUserId())
                                        );
                                wineStyleQuery.limit(1);
                                // limit(1) keeps greenDAO's unique() from throwing when several
                                // local rows match the same style and user.
                                UserWineStyle wineStyle = (UserWineStyle) wineStyleQuery.unique();

                                if (wineStyle != null) {
                                    if (wineStyle.getCountryRanking() != null) {
                                        // The old rankings are deleted together with the old style
                                        // row so no ranking rows are left behind once the new ones
                                        // are inserted.
                                        wineStyle.getCountryRanking().delete();
                                    }

                                    if (wineStyle.getFriendsRanking() != null) {
                                        wineStyle.getFriendsRanking().delete();
                                    }

                                    wineStyle.delete();
                                }

                                if (userWineStyle.rankings != null) {
                                    if (userWineStyle.rankings.country != null) {
                                        // insert returns the new row id, which is stored on the
                                        // style as its ranking reference.
                                        userWineStyle.setRanking_country_id(DatabaseHelper.getRankingDao().insert(userWineStyle.rankings.country));
                                    }

                                    if (userWineStyle.rankings.friends != null) {
                                        userWineStyle.setRanking_friends_id(DatabaseHelper.getRankingDao().insert(userWineStyle.rankings.friends));
                                    }
                                }

                                // The owner is set to the current user so the list query below,
                                // which filters on User_id, finds this row.
                                userWineStyle.setUser_id(UserSession.getInstance().getUserId());
                                userWineStyleDao.insertOrReplace(userWineStyle);
                            }
                        } else {
                            break refresh;
                        }
                    } catch (final IOException e) {
                        // Ignored
                    }

                    // Reached after a successful refresh or a swallowed network error; in the
                    // latter case the unchanged local list is queried and posted.
                    QueryBuilder<UserWineStyle> stylesQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                    // Only styles the user has rated are listed: style id set and not 0, ratings
                    // count above 0, most rated first.
                    stylesQuery
                            .where(
                                    UserWineStyleDao.Properties.User_id.eq(UserSession.getInstance().getUserId()),
                                    UserWineStyleDao.Properties.Style_id.notEq(0),
                                    UserWineStyleDao.Properties.Style_id.isNotNull(),
                                    UserWineStyleDao.Properties.Ratings_count.gt(0));
                    stylesQuery.orderDesc(UserWineStyleDao.Properties.Ratings_count);
                    List<UserWineStyle> myWineStylesList = stylesQuery.list();

                    EventBus.getDefault().post(new WineStyleList(UserSession.getInstance().getUserId(), myWineStylesList));
                }
            }

            // Posted whenever the block runs to its end, including when the user vintage row was
            // missing.
            EventBus.getDefault().post(new ReviewDeletedEvent());
        }

        // The local row goes last, after the server call, so a retried run can still load the
        // review and its server id.
        review.delete();

        return new Result.Success();
    }

    /**
     * Does the immediate local part of a delete and schedules the server part; if no user vintage
     * points to this review it returns without queueing work or changing any rows.
     */
    public static void deleteLocalReview(Review review) {
        final QueryBuilder<UserVintage> userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
        userVintageQuery.where(UserVintageDao.Properties.Review_id.eq(review.getLocal_id()));
        final UserVintage userVintage = (UserVintage) userVintageQuery.unique();

        if (userVintage == null) {
            return;
        }

        Map<String, Object> inputData = new HashMap<>();
        inputData.put("local_review_id", review.getLocal_id().longValue());
        inputData.put("local_user_vintage_id", userVintage.getLocal_id().longValue());

        Data data = new Data(inputData);
        Data.toByteArrayInternal(data);
        // Queued under queue_review with the two local ids the worker needs to reload both rows.
        ConnectedWorker.enqueueAppend(data, DeleteReviewWorker.class, "queue_review");

        if (review.getUser_vintage_id() != null) {
            if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getStyle_id() != null) {
                final QueryBuilder<UserWineStyle> myWineStyleQuery = DatabaseHelper.getUserWineStyleDao2().queryBuilder();
                myWineStyleQuery
                        .where(
                                UserWineStyleDao.Properties.Style_id.eq(userVintage.getLocal_vintage().getLocal_wine().getStyle_id()),
                                android.support.v4.media.WineFactsHelper.forCurrentUser(UserWineStyleDao.Properties.User_id)
                        );
                myWineStyleQuery.limit(1);
                UserWineStyle myWineStyle = (UserWineStyle) myWineStyleQuery.unique();

                if (myWineStyle != null) {
                    // The count drops by one but never below zero: 3 becomes 2, and 0 stays 0
                    // because max(-1, 0) is 0.
                    myWineStyle.setRatings_count(Math.max(myWineStyle.getRatings_count() - 1, 0));
                    // The average is recomputed for the style by ReviewUtils.averageRating instead
                    // of being derived from the old average.
                    myWineStyle.setRatings_average(ReviewUtils.averageRating(userVintage.getLocal_vintage().getLocal_wine().getStyle_id()));
                    myWineStyle.update();
                }
            }

            // Detaching the review from the user vintage removes it from that vintage locally
            // before the server confirms the delete.
            userVintage.setLocal_review(null);
            userVintage.update();
        }

        // Any exception in the activity cleanup is swallowed so the review is still detached and
        // the LongHolder event still posted.
        try {
            final QueryBuilder<Activity> activityQuery = DatabaseHelper.getActivityDao2().queryBuilder();
            // Matches the current user's reviewed activities on this user vintage; this query must
            // run before user_vintage_id is cleared further down.
            activityQuery
                    .where(
                            ActivityDao.Properties.Verb.eq(ActivityVerb.reviewed),
                            ActivityDao.Properties.Object_type.eq(ActivityObjectType.user_vintage),
                            ActivityDao.Properties.Object_id.eq(review.getUser_vintage_id()),
                            ActivityDao.Properties.Subject_id.eq(CoreApplication.getUserId())
                    );
            List<Activity> activities = activityQuery.list();
            for (Activity r : activities) {
                // The statistics row is keyed by the activity's id, so it is removed along with
                // the activity.
                DatabaseHelper.getActivityStatisticsDao2().deleteByKey(r.getId());
                r.delete();
            }

        } catch (Exception e) {
            //Something went wrong
        }

        EventBus.getDefault().post(new LongHolder(review.getVintageId()));

        // Clearing the links instead of deleting keeps the row, which the queued worker reloads by
        // local id to find the server id.
        review.setUser_vintage_id(null);
        review.setUserId(null);
        review.update();

    }


}

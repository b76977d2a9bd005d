/*
 * Records a like on an activity in the local database at once and sends it to the server in the
 * background. enqueueLike runs its writes in a transaction: it marks the like as pending with id
 * -1, raises the like count, and reloads cached relations on the activity and its review. It then
 * enqueues unique work named "activityLikeDislike" plus the activity id with REPLACE.
 * ActivityUnlikeWorker uses the same name, so a newer like or unlike replaces one still waiting.
 * doConnectedWork posts the like and replaces the -1 with the server's like id.
 */
package com.soltator.workers;

import android.content.Context;

import util.SqlBuilder;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.core.DatabaseHelper;
import app.events.ErrorResult;
import app.network3.UserSession;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.jsonModels.LikeBasic;

import app.errors.ErrorParser;

import java.util.HashMap;

import retrofit2.Response;

import androidx.work.ExistingWorkPolicy;

public class ActivityLikeWorker extends ConnectedWorker {

    public ActivityLikeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * All database writes run on the calling thread before the work is enqueued; the activity id
     * is the only input the worker receives.
     */
    public static void enqueueLike(long activityId) {
        //Store data to local db
        Activity service_activity = DatabaseHelper.getActivityDao2().load(activityId);
        DatabaseHelper.beginNonExclusiveTransaction();
        // When no local row exists, a new Activity is inserted so the relation updates below have
        // an object to work on.
        if (service_activity == null) {
            service_activity = new Activity();
            DatabaseHelper.getActivityDao2().insert(service_activity);
        }
        try {
            UserContext user_context = service_activity.getUserContext();
            if (user_context != null) {
                // -1 marks a like that the server has not confirmed yet, and a like id already
                // present is kept; ActivityUnlikeWorker does not treat -1 as a server id.
                if (user_context.getLike_id() == null) {
                    user_context.setLike_id(-1L);
                    user_context.update();
                }
            } else {
                UserContext new_context = new UserContext(activityId, -1L);
                DatabaseHelper.getUserContextDao2().insertOrReplace(new_context);
            }

            ActivityStatistics activity_statistics = service_activity.getActivityStatistics();
            if (activity_statistics == null) {
                // A missing statistics row is created with one like.
                activity_statistics = new ActivityStatistics(activityId, 1, 0);
                DatabaseHelper.getActivityStatisticsDao2().insertOrReplace(activity_statistics);
            } else {
                activity_statistics.setLikes_count(activity_statistics.getLikes_count() + 1);
                activity_statistics.update();
            }

            // Toggle the id so the cached relations are reloaded
            service_activity.setId(-1L);
            service_activity.getUserContext();
            service_activity.getActivityStatistics();
            service_activity.setId(activityId);
            service_activity.getUserContext();
            service_activity.getActivityStatistics();
            // The real id is restored before update(), so the row is written under activityId
            // after the toggle above.
            service_activity.update();

            // unique() returns null when no review matches, and throws if more than one review has
            // this activity id.
            Review local_review = DatabaseHelper.getReviewDao2().queryBuilder()
                    .where(ReviewDao.Properties.ActivityId.eq(activityId)).unique();

            if (local_review != null) {
                // Detaching and then loading gives a fresh entity from the database instead of the
                // cached instance.
                DatabaseHelper.getReviewDao2().detach(local_review);
                Review attached_review = DatabaseHelper.getReviewDao2().load(local_review.getLocal_id());
                attached_review.setActivityId(-1L);
                attached_review.getReview_activity();
                attached_review.setActivityId(activityId);
                attached_review.getReview_activity();
                attached_review.update();
            }
            // Success is marked only after every write; if any step throws, endTransaction runs
            // without it.
            DatabaseHelper.setTransactionSuccessful();
        } finally {
            DatabaseHelper.endTransaction();
        }
        HashMap<String, Long> map = new HashMap<>();
        map.put("activity_id", activityId);

        Data data = new Data(map);
        Data.toByteArrayInternal(data);
        // REPLACE drops any pending like or unlike work for this activity in favour of this one.
        enqueueWorker(SqlBuilder.newBuilder("activityLikeDislike").append(activityId).toString(), data, ActivityLikeWorker.class, ExistingWorkPolicy.REPLACE);
    }

    @Override
    public final ListenableWorker.Result doConnectedWork() {
        // A missing id reads as 0.
        long activity_id = getInputData().getLong("activity_id", 0L);
        try {
            Response<LikeBasic> response = UserSession.getServiceClient().getRestInterface().likeActivity(activity_id, "").execute();
            if (response.isSuccessful()) {
                LikeBasic basic_like = response.body();
                //Update database instance
                Activity service_activity = DatabaseHelper.getActivityDao2().load(activity_id);
                // If the activity is no longer stored locally, the server's like id is not saved
                // and no event is posted.
                if (service_activity != null) {
                    UserContext user_context = service_activity.getUserContext();
                    if (user_context != null) {
                        // The server id overwrites the -1 placeholder set by enqueueLike.
                        user_context.setLike_id(basic_like.id);
                        user_context.update();
                    } else {
                        user_context = new UserContext(activity_id, basic_like.id);
                        DatabaseHelper.getUserContextDao2().insertInTx(user_context);
                        service_activity.setUserContext(user_context);
                        service_activity.update();
                    }

                    // On success an ErrorResult carrying only the activity id is posted.
                    postEvent(new ErrorResult(activity_id));
                }
            } else {
                // When the error body cannot be parsed, no event is posted; in both cases the work
                // ends as Success, so a refused like is not retried.
                ErrorResponse error_response = ErrorParser.parse(response);
                if (error_response != null) {
                    ErrorResult error = new ErrorResult(activity_id, error_response.getError());
                    postEvent(error);
                }
            }
        } catch (Exception e) {
            // The like is sent again on a later attempt
            return ListenableWorker.Result.retry();
        }

        return new ListenableWorker.Result.Success();
    }
}

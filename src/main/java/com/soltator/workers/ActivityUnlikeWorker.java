/*
 * Removes a like from an activity locally first and then on the server. When the activity is
 * stored locally, enqueueUnlike clears its like id and lowers the like count, refreshes the cached
 * relation of the linked review, and takes the like id from the local record. It enqueues work
 * under the same unique name as ActivityLikeWorker with REPLACE. The worker resolves the like id,
 * from its input or from the database, and calls the unlike endpoint. On success it deletes the
 * local user context and posts an event.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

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

import app.util4.FeatureFlags;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import androidx.work.ExistingWorkPolicy;

public class ActivityUnlikeWorker extends ConnectedWorker {
    public ActivityUnlikeWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void enqueueUnlikeById(Long activity_id, Long like_id) {
        // A null activity id loads the activity with id 0.
        Activity service_activity = DatabaseHelper.getActivityDao2().load(activity_id != null ? activity_id : 0L);
        enqueueUnlike(service_activity, activity_id, like_id);
    }

    public static void enqueueUnlike(Activity activity, Long activity_id, Long like_id) {
        // The id stays 0 only when both the activity and activity_id are null.
        long actual_activity_id = 0L;
        if (activity == null) {
            if (activity_id != null) {
                actual_activity_id = activity_id;
            }
        } else {
            actual_activity_id = activity.getId();
            UserContext user_context = activity.getUserContext();
            Long like_id_backup = null;
            // Only a real server id is kept: null and the pending -1 are skipped. For example, a
            // stored 42 gives a backup of 42 and leaves 0 in the database, while a stored -1 gives
            // a null backup.
            if (user_context != null && user_context.getLike_id() != null && user_context.getLike_id() != -1) {
                like_id_backup = user_context.getLike_id();
                user_context.setLike_id(0L);
                user_context.update();
            }

            ActivityStatistics activity_statistics = activity.getActivityStatistics();
            if (activity_statistics != null) {
                // Math.max stops the count at zero: 3 becomes 2, and 0 stays 0.
                activity_statistics.setLikes_count(Math.max(activity_statistics.getLikes_count() - 1, 0));
                activity_statistics.update();
            }

            DatabaseHelper.beginNonExclusiveTransaction();
            try {
                Review local_review = DatabaseHelper.getReviewDao2().queryBuilder()
                        .where(ReviewDao.Properties.ActivityId.eq(actual_activity_id)).unique();

                if (local_review != null) {
                    DatabaseHelper.getReviewDao2().detach(local_review);
                    local_review = DatabaseHelper.getReviewDao2().load(local_review.getLocal_id());
                    // Toggle the activity id so the cached relation is reloaded
                    local_review.setActivityId(-1L);
                    local_review.getReview_activity();
                    local_review.setActivityId(activity.getId());
                    local_review.getReview_activity();
                    local_review.update();
                }
                DatabaseHelper.setTransactionSuccessful();
            } finally {
                DatabaseHelper.endTransaction();
            }
            // With a local activity, the caller's like_id is always replaced by the backup, even
            // when the backup is null.
            like_id = like_id_backup;
        }
        HashMap<String, Long> map = new HashMap<>();
        map.put("activity_id", actual_activity_id);
        // A null like_id is left out of the input, and the worker then reads it as 0.
        if (like_id != null) {
            map.put("like_id", like_id);
        }
        Data data = FeatureFlags.buildWorkData(map);
        // Because this name and REPLACE match ActivityLikeWorker, a like still waiting for this
        // activity is replaced by this unlike.
        enqueueWorker(SqlBuilder.newBuilder("activityLikeDislike").append(actual_activity_id).toString(), data,
                ActivityUnlikeWorker.class, ExistingWorkPolicy.REPLACE);
    }

    @Override
    public final ListenableWorker.Result doConnectedWork() {

        long activity_id = getInputData().getLong("activity_id", 0L);
        long like_id = getInputData().getLong("like_id", 0L);

        // loadDeep loads the activity together with its relations, so getUserContext below reads
        // the stored context.
        Activity service_activity = DatabaseHelper.getActivityDao2().loadDeep(activity_id);
        if (service_activity != null) {
            UserContext user_context = service_activity.getUserContext();
            if (user_context != null) {
                // 0 means no id was passed in, so the stored like id is used. After enqueueUnlike
                // that stored value is 0 or -1, neither of which is sent.
                if (like_id == 0) {
                    like_id = user_context.getLike_id() != null ? user_context.getLike_id() : 0L;
                }
                // Only a positive id reaches the server; with no user context nothing is sent and
                // the work still succeeds.
                if (like_id > 0) {
                    try {
                        sendUnlike(activity_id, service_activity, user_context, like_id);
                    } catch (IOException ex) {
                        // An IOException from the network call is retried later.
                        return new ListenableWorker.Result.Retry();
                    }
                }
            }
        } else {
            // Without a local activity, both ids must have come from the input for the request to
            // be sent.
            if (activity_id > 0 && like_id > 0) {
                try {
                    sendUnlike(activity_id, null, null, like_id);
                } catch (IOException e) {
                    //Retry later
                    return new ListenableWorker.Result.Retry();
                }
            } else {
                // No request is possible here, and the work still ends as Success.
                Log.w("ActivityUnlikeWorker", "Activity missing from local db - unable to resolve like id");
            }
        }

        return new ListenableWorker.Result.Success();
    }

    /**
     * Calls the unlike endpoint and updates the local data only on a successful response; network
     * errors reach the caller as IOException.
     */
    public static void sendUnlike(long activity_id, Activity service_activity, UserContext user_context, long like_id) throws IOException {
        Response<Void> response = UserSession.getServiceClient().getRestInterface()
                .unlikeActivity(activity_id, like_id).execute();
        // A non-success response changes nothing locally and posts no event.
        if (response.isSuccessful()) {
            if (service_activity != null && user_context != null) {
                user_context.delete();
                service_activity.setUserContext(null);
                // The id is set before update(), so the row is written under activity_id.
                service_activity.setId(activity_id);
                service_activity.update();
            }
            // The event is posted after every successful response, whether or not local objects
            // were passed in.
            EventBus.getDefault().post(new ErrorResult(activity_id));
        }
    }
}

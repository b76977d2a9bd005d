/*
 * Re-keys a locally stored story activity to the activity id the server gives the story. The local
 * activity is loaded by the id in the input data, and its object id is used to fetch the story.
 * When the fetched story has the same id and carries an activity, the local row is deleted and
 * inserted again under the server's activity id. The FEED view link that pointed at the old id is
 * then moved to the new one, and a StoryActivitySyncedEvent is posted. An HTTP error, a network
 * error or a story without an activity ends in retry.
 */
package com.soltator.workers;

import android.content.Context;

import util.SqlBuilder;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ViewToActivity;
import com.soltator.databasemanager.vivinomodels.ViewToActivityDao;
import com.soltator.jsonModels.StoryBackend;

import app.core.DatabaseHelper;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.events.StoryActivitySyncedEvent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.network3.UserSession;

import androidx.work.ExistingWorkPolicy;

import retrofit2.Response;

public class StoryStatusWorker extends ConnectedWorker {

    public StoryStatusWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {
        final long localId = getInputData().getLong("activity id", -1);
        if (localId == -1) {
            return Result.failure();
        }

        Activity localActivity = DatabaseHelper.getActivityDao2().load(localId);
        // The activity's object id is what gets requested as the story id.
        long storyId = localActivity.getObject_id();

        try {
            Response response = UserSession.getInstance().getRestInterface().getStory(storyId).execute();
            if (response.isSuccessful()) {
                StoryBackend story = (StoryBackend) response.body();
                // A different story id or a story without an activity ends in retry, and the local
                // row keeps its old id.
                if (story.id == storyId && story.activity != null) {
                    // The primary key changes, so the row is deleted and then reinserted. For
                    // example, local id 7 with server activity id 1500 leaves a row keyed 1500 and
                    // none keyed 7.
                    DatabaseHelper.getActivityDao2().delete(localActivity);
                    localActivity.setId(story.activity.id);
                    DatabaseHelper.getActivityDao2().insertOrReplace(localActivity);
                } else {
                    return Result.retry();
                }

                QueryBuilder viewToActivityQuery = DatabaseHelper.getDaoSession().getViewToActivityDao().queryBuilder();
                // The lookup uses localId, the old key, because the link has not been moved yet.
                // Only the FEED view link is updated, and limit(1) keeps unique() to at most one
                // row.
                viewToActivityQuery.where(ViewToActivityDao.Properties.ActivityId.eq(localId), new WhereCondition[]{ViewToActivityDao.Properties.View.eq(ViewToActivity.ViewType.FEED.number())});
                viewToActivityQuery.limit(1);
                ViewToActivity viewToActivity = (ViewToActivity) viewToActivityQuery.unique();
                if (viewToActivity != null) {
                    viewToActivity.setActivityId(localActivity.getId());
                    viewToActivity.update();
                }

                ConnectedWorker.postEvent(new StoryActivitySyncedEvent());
            } else {
                return Result.retry();
            }
        } catch (IOException e) {
            return Result.retry();
        }

        return Result.success();
    }

    public static void enqueue(long localId) {
        Map<String, Object> params = new HashMap<>();
        params.put("activity id", localId);
        Data data = new Data(params);
        Data.toByteArrayInternal(data);
        // The work name carries the local activity id, so each activity has one unique work slot
        // under REPLACE.
        ConnectedWorker.enqueueWorker(SqlBuilder.newBuilder("StoryStatusWorker").append(localId).toString(), data, StoryStatusWorker.class, ExistingWorkPolicy.REPLACE);
    }
}

/*
 * Sends a user vintage's current vintage id to the server and posts a UserVintagesUpdatedEvent for
 * it. The constructor keeps only the server id, and onRun reloads the row by that id, so the
 * vintage id sent is the one in the database when the job runs.
 */
package app.jobs;

import android.util.Log;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.requestbodies.ChangeVintageUserVintageBody;

import java.util.Collections;

import app.core.DatabaseHelper;
import app.events.UserVintagesUpdatedEvent;

/**
 * Sync job changing vintage of a UserVintage.
 *
 */
public final class ChangeUserVintageVintageJob extends QueueJob {

    public static final String TAG = ChangeUserVintageVintageJob.class.getSimpleName();
    public Long userVintageId;

    public ChangeUserVintageVintageJob(UserVintage userVintage) {
        super("queue1", 5);
        // With a null id the constructor returns early and userVintageId stays null.
        if (userVintage.getId() == null) {
            Log.w(TAG, "id is null !");
            return;
        }
        this.userVintageId = userVintage.getId();
    }

    @Override
    public final void onRun() throws Throwable {
        org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
        queryBuilder.where(UserVintageDao.Properties.Id.eq(userVintageId), new org.greenrobot.greendao.query.WhereCondition[0]);
        UserVintage userVintage = (UserVintage) queryBuilder.unique();
        // If the row was deleted after enqueueing, or has no vintage id, no request is made and no
        // event is posted.
        if (userVintage != null && userVintage.getVintage_id() != null) {
            ChangeVintageUserVintageBody body = new ChangeVintageUserVintageBody(userVintage.getVintage_id());
            // An error response throws, so the queue retries the change; the update event is
            // posted only on success.
            if (!BaseApiJob.api().changeVintageUserVintage(userVintage.getId(), body).execute().isSuccessful()) {
                throw new Throwable("changeVintageUserVintage failed");
            }
            BaseApiJob.postEvent(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
        }
    }

}

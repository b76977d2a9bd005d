/*
 * Deletes a cellar record on the server, then announces the change: it posts an IdPairHolder for
 * the vintage with 0 as its second value and republishes the current user's local UserVintage rows
 * for that vintage. Missing ids fail the work; a network error retries it.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import app.core.DatabaseHelper;
import app.events.IdPairHolder;
import app.events.UserVintagesUpdatedEvent;
import app.network3.UserSession;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeleteCellarRecordWorker extends ConnectedWorker {
    public DeleteCellarRecordWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doConnectedWork() {
        final long vintageId = this.getInputData().getLong("vintage id", -1L);
        final long serverId = this.getInputData().getLong("server id", -1L);

        if (vintageId == -1L || serverId == -1L) {
            return new Result.Failure();
        }

        try {
            // The response status is not checked; only an IOException from the call, which jumps
            // to the Retry branch, stops the events below.
            UserSession.getInstance().getRestInterface().deleteCellarRecord(serverId).execute();
            EventBus.getDefault().post(new IdPairHolder(vintageId, 0L));

            QueryBuilder<UserVintage> queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
            queryBuilder
                .where(
                    UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                    UserVintageDao.Properties.Vintage_id.eq(vintageId)
                );
            // The list holds whatever local rows still match the user and vintage; this worker
            // does not delete any of them.
            final List<UserVintage> vintages = queryBuilder.list();

            ConnectedWorker.postEvent(new UserVintagesUpdatedEvent(vintages));
        } catch (IOException e) {
            return new Result.Retry();
        }

        return new Result.Success();
    }
}

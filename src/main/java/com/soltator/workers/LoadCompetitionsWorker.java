/*
 * Downloads the competition list from the REST service and writes every entry into the local
 * competition table inside one transaction. A failed HTTP response or null body leaves the table
 * untouched and still reports success; only an IOException asks WorkManager to retry.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.restmanager.vivinomodels.CompetitionBackend;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import app.network3.UserSession;

import app.core.DatabaseHelper;

public class LoadCompetitionsWorker extends ConnectedWorker {

    private static final String TAG = "LoadCompetitionsWorker";

    public LoadCompetitionsWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {
        try {
            Response<List<CompetitionBackend>> response = UserSession.getServiceClient().getRestInterface().getCompetitions().execute();
            if (response.isSuccessful()) {
                List<CompetitionBackend> competitions = response.body();
                if (competitions != null) {
                    // Wrapping all inserts in one transaction means a failure midway leaves the
                    // table as it was instead of partly updated.
                    DatabaseHelper.beginNonExclusiveTransaction();
                    try {
                        for (CompetitionBackend competitionBackend : competitions) {
                            DatabaseHelper.getDaoSession().getCompetitionDao().insertOrReplace(competitionBackend);
                            // Detaching after the insert drops the entity from the DAO session's
                            // identity scope, so the downloaded objects are not kept cached in the
                            // session.
                            DatabaseHelper.getDaoSession().getCompetitionDao().detach(competitionBackend);
                        }
                        // Reached only when every insert has run without throwing; the finally
                        // block ends the transaction either way.
                        DatabaseHelper.setTransactionSuccessful();
                    } finally {
                        DatabaseHelper.endTransaction();
                    }
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            return Result.retry();
        }

        return Result.success();
    }
}

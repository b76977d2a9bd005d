/*
 * Fetches the bottle volumes from the REST service in one blocking call and writes them to the
 * local volume table in one transaction, replacing rows whose keys match. A network failure asks
 * WorkManager to run the work again later.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.Volume;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import app.network3.UserSession;

import app.core.DatabaseHelper;

/**
 * Mirrors the server's bottle sizes into the local database, where prices and the quantity picker
 * look them up by their bottle type id.
 */
public class LoadVolumesWorker extends ConnectedWorker {

    private static final String TAG = "LoadVolumesWorker";

    public LoadVolumesWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {
        try {
            // execute() blocks this worker's thread until a response arrives or an IOException is
            // thrown.
            Response<List<Volume>> response = UserSession.getServiceClient().getRestInterface().getVolumes().execute();
            if (response.isSuccessful() && response.body() != null) {
                DatabaseHelper.getVolumeDao2().insertOrReplaceInTx(response.body());
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            return Result.retry();
        }
        // An error response or an empty body also ends here, so nothing is written and no retry is
        // made.
        return Result.success();
    }
}

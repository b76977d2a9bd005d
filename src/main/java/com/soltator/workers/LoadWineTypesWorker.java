/*
 * Fetches the wine types from the REST service in one blocking call and writes them to the local
 * wine type table in one transaction, replacing rows whose keys match. A network failure returns
 * retry so WorkManager runs the work again; other outcomes end as success.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.databasemanager.vivinomodels.WineType;
import com.soltator.restmanager.vivinomodels.WineTypeBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import app.network3.UserSession;

import app.core.DatabaseHelper;

/**
 * Mirrors the server's wine types into the local database, where the wine lists' type chips
 * look up their names by id.
 */
public class LoadWineTypesWorker extends ConnectedWorker {

    private static final String TAG = "LoadWineTypesWorker";

    public LoadWineTypesWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {
        try {
            Response<List<WineTypeBackend>> response = UserSession.getServiceClient().getRestInterface().getWineTypes().execute();
            if (response.isSuccessful() && response.body() != null) {
                // The copy into a List<WineType> compiles only because WineTypeBackend is a
                // subtype of WineType, so the DAO stores the backend objects directly as wine type
                // rows.
                DatabaseHelper.getWineTypeDao2().insertOrReplaceInTx(new ArrayList<WineType>(response.body()));
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            return Result.retry();
        }
        // An error response or a null body also ends here as success, with nothing written and no
        // retry.
        return Result.success();
    }
}

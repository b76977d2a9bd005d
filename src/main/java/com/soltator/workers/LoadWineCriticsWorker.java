/*
 * Downloads the wine critic list and stores each critic in the local database, first preparing the
 * critic's image and recording its location as the image id. Each insert runs on its own, with no
 * enclosing transaction, so a failure midway leaves the earlier critics saved. Only an IOException
 * leads to a retry.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import app.util2.ImageUtils;

import com.soltator.restmanager.vivinomodels.WineCriticBackend;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import app.network3.UserSession;

import app.core.DatabaseHelper;

public class LoadWineCriticsWorker extends ConnectedWorker {

    private static final String TAG = "LoadWineCriticsWorker";

    public LoadWineCriticsWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {
        try {
            Response<List<WineCriticBackend>> response = UserSession.getServiceClient().getRestInterface().getWineCritics().execute();
            if (response.isSuccessful()) {
                List<WineCriticBackend> body = response.body();
                if (body != null) {
                    for (WineCriticBackend backend : body) {
                        // Critics without an image are stored with whatever image id the response
                        // carried.
                        if (backend.image != null) {
                            ImageUtils.prepareImage(backend.image);
                            backend.setImage_id(backend.image.getLocation());
                        }
                        DatabaseHelper.getDaoSession().getWineCriticDao().insertOrReplace(backend);
                        // Detaching keeps the DAO session from holding on to each downloaded
                        // critic after it is written.
                        DatabaseHelper.getDaoSession().getWineCriticDao().detach(backend);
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

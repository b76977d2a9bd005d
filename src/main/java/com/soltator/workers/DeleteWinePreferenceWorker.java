/*
 * Removes a wine preference locally at once and on the server in the background. enqueue names the
 * work from the preference's object type, object id and group through
 * SendWinePreferenceWorker.getWorkName, so a delete uses the same name as the matching send work.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import androidx.work.ExistingWorkPolicy;

import androidx.work.WorkManager;

import app.network3.UserSession;

public class DeleteWinePreferenceWorker extends ConnectedWorker {
    public DeleteWinePreferenceWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void enqueue(UserWinePreference userWinePreference, ExistingWorkPolicy policy) {
        final String queueName = SendWinePreferenceWorker.getWorkName(userWinePreference.getObjectTypeId(), userWinePreference.getObjectId(), userWinePreference.getWinePreferenceGroup());

        // Without a server id there is nothing to delete remotely, so any unique work under that
        // name is cancelled instead.
        if (userWinePreference.getId() != null) {
            Map<String, Object> inputData = new HashMap<>();
            inputData.put("wine_preference_id", userWinePreference.getId().longValue());
            Data data = new Data(inputData);
            Data.toByteArrayInternal(data);
            ConnectedWorker.enqueueWorker(queueName, data, DeleteWinePreferenceWorker.class, policy);
        } else {
            final WorkManager workManager = WorkManager.getInstance(CoreApplication.instance);
            workManager.cancelUniqueWork(queueName);
        }

        // The local row is deleted in both branches, after its id has been copied into the input
        // data.
        userWinePreference.delete();
    }

    @Override
    public Result doConnectedWork() {
        final long winePreferenceId = this.getInputData().getLong("wine_preference_id", -1);

        // -1 means the id was missing, which fails the work rather than retrying it.
        if (winePreferenceId == -1) {
            return new Result.Failure();
        }

        try {
            UserSession.getInstance().getRestInterface().deleteWinePreference(winePreferenceId).execute();
        } catch (IOException e) {
            return new Result.Retry();
        }

        return new Result.Success();
    }
}

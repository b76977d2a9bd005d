/*
 * Sends a user's progress on one adventure to the server and, when the reply is successful, hands
 * the returned adventure to AdventureManager. The adventure id and the serialized Progress come
 * from the input data, and a missing one fails the work.
 */
package com.soltator.workers;

import adventure2.AdventureManager;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend;

import java.io.IOException;

import app.network3.UserSession;

import retrofit2.Response;

public class UpdateUserAdventureWorker extends ConnectedWorker {

    public UpdateUserAdventureWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {
        long adventureId = getInputData().getLong("adventure id", -1);
        Progress progress = (Progress) ConnectedWorker.deserialize(getInputData().getByteArray("progress"));

        if (adventureId == -1 || progress == null) {
            return Result.failure();
        }

        try {
            Response response = UserSession.getInstance().getRestInterface().updateUserAdventure(adventureId, progress).execute();
            // An unsuccessful HTTP reply is not retried. The work still succeeds, and the local
            // adventure is left unchanged.
            if (response.isSuccessful()) {
                AdventureManager.getInstance().updateAdventure((UserAdventureBackend) response.body());
            }
        } catch (IOException e) {
            // As in the other senders, a network error retries so the progress update is kept.
            return Result.retry();
        }
        return Result.success();
    }
}

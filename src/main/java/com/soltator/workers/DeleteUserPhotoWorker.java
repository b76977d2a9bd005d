/*
 * Asks the server to delete the current user's photo, sending a newly constructed
 * DeleteUserPhotoBody for the user id from CoreApplication; a network error is logged and the work
 * retried, while any HTTP response counts as Success.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.requestbodies.DeleteUserPhotoBody;

import java.io.IOException;

import app.network3.UserSession;

public class DeleteUserPhotoWorker extends ConnectedWorker {
    public DeleteUserPhotoWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doConnectedWork() {
        try {
            UserSession.getInstance().getRestInterface().deleteUserPhoto(CoreApplication.getUserId(), new DeleteUserPhotoBody()).execute();
        } catch (IOException e) {
            Log.e("DeleteUserPhotoWorker", "IOException", e);
            return new Result.Retry();
        }

        return new Result.Success();
    }
}

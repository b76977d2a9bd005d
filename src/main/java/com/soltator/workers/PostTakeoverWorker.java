/*
 * Decodes a Banner from the work input and posts it with a blocking REST call. A null banner fails
 * the work without retry, and an IOException asks WorkManager to retry. Only an IOException leads
 * to a retry; any completed response ends in Success.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.soltator.jsonModels.Banner;

import java.io.IOException;

import app.network3.UserSession;

public class PostTakeoverWorker extends ConnectedWorker {

    public PostTakeoverWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final ListenableWorker.Result doConnectedWork() {

        final Banner banner = (Banner) deserialize(getInputData().getByteArray("banner"));

        if (banner == null) {
            return new ListenableWorker.Result.Failure();
        }

        try {
            UserSession.getServiceClient().getRestInterface().postBanner(banner).execute();
        } catch (IOException e) {
            Log.e("PostTakeoverWorker", "IOException", e);
            return new ListenableWorker.Result.Retry();
        }

        return new ListenableWorker.Result.Success();
    }
}

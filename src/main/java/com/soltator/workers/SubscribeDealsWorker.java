/*
 * Subscribes an email address to deals emails. The work fails when no "email" input is given,
 * retries on a network error, and otherwise succeeds whatever the server replies.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.io.IOException;

import app.network3.UserSession;

public class SubscribeDealsWorker extends ConnectedWorker {

    public SubscribeDealsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {
        String body = getInputData().getString("email");
        if (body == null) {
            return Result.failure();
        }

        try {
            UserSession.getInstance().getRestInterface().dealsEmailSubscription(body).execute();
        } catch (IOException e) {
            return Result.retry();
        }
        return Result.success();
    }
}

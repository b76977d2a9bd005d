/*
 * Sends a single user setting, one property name and one string value, to the server as a
 * one-field JSON object. enqueueSetting builds the work data with FeatureFlags.buildWorkData. It
 * queues the work under the fixed name "queue_settings" with REPLACE, so every property shares
 * that one name.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;

import app.util4.FeatureFlags;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.network3.UserSession;

import androidx.work.ExistingWorkPolicy;

public class UpdateSettingsWorker extends ConnectedWorker {

    public UpdateSettingsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {

        String property = getInputData().getString("property");
        String value = getInputData().getString("value");

        try {
            JsonObject settings = new JsonObject();
            // A missing "value" gives null, which Gson's addProperty stores as a JSON null.
            settings.addProperty(property, value);
            // The response is not checked, so any completed call counts as success, and only an
            // IOException retries.
            getRestInterface().updateUserSettings(UserSession.getInstance().getUserId(), settings).execute();
        } catch (IOException e) {
            Log.e("UpdateSettingsWorker", "IOException", e);
            return Result.retry();
        }

        return Result.success();
    }

    public static void enqueueSetting(String property, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put("property", property);
        params.put("value", value);

        ConnectedWorker.enqueueWorker("queue_settings", FeatureFlags.buildWorkData(params), UpdateSettingsWorker.class, ExistingWorkPolicy.REPLACE);
    }
}

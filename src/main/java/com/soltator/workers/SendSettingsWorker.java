/*
 * Uploads the user's whole cached settings object to the server and stores the user record the
 * server returns. The settings come from ApiHelper's cache for the current user id. They are
 * turned into a string and parsed back into a JsonObject for the request. Once the request
 * completes without an IOException, a UserSettingsUpdatedEvent is posted whether or not a user
 * body came back.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.events.UserSettingsUpdatedEvent;

import java.io.IOException;

import app.network3.UserSession;

import app.social.UserUtils;

import dd.ApiHelper;

import retrofit2.Response;

public class SendSettingsWorker extends ConnectedWorker {

    public SendSettingsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {

        JsonElement settings = ApiHelper.getCachedUserSettings(getApplicationContext(), CoreApplication.getUserId());

        String data = settings != null ? settings.toString() : null;

        // A zero user id or missing cached settings cannot be sent, so the work fails instead of
        // retrying.
        if (CoreApplication.getUserId() == 0 || data == null) {
            return Result.failure();
        }

        try {
            ApiHelper temporarySettings = new ApiHelper();
            Response response = UserSession.getInstance().getRestInterface().updateUserSettings(CoreApplication.getUserId(), (JsonObject) JsonParser.parseString(data)).execute();

            if (response != null) {
                // Retrofit gives a null body for an unsuccessful response, so saveUser runs only
                // when the server returned a user.
                UserBackend savedUser = (UserBackend) response.body();
                if (savedUser != null) {
                    UserUtils.saveUser(savedUser);
                }
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserSettingsUpdatedEvent(null));

        } catch (IOException e) {
            Log.e("SendSettingsWorker", "IOException", e);
            // Network errors retry, and the next attempt reads the cached settings again.
            return Result.retry();
        }

        return Result.success();
    }
}

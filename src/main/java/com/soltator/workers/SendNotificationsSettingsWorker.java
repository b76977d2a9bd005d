/*
 * Sends one notification-delivery setting to the server in the background, and restores the local
 * preference when the server does not accept it. enqueueNotificationsSettings packs the preference
 * key, the value to restore, and the group, type and delivery flags into work input data.
 * doConnectedWork reads them back under the same string keys. The work is named per preference key
 * and passes ExistingWorkPolicy.REPLACE, which in WorkManager replaces pending work of the same
 * name. On success, the server's reply is posted on the default EventBus as a
 * NotificationsUpdatedEvent.
 */
package com.soltator.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;

import events.NotificationsUpdatedEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network3.UserSession;

import util.SqlBuilder;

import androidx.work.ExistingWorkPolicy;

import retrofit2.Response;

public class SendNotificationsSettingsWorker extends ConnectedWorker {

    public SendNotificationsSettingsWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doConnectedWork() {
        String key = getInputData().getString("preference key");
        // "original value" holds the preference as it was before the change. It defaults to false
        // when missing, and it is what gets written back if the update fails.
        boolean value = getInputData().getBoolean("original value", false);
        int groupId = getInputData().getInt("group id", -1);
        int typeId = getInputData().getInt("type id", -1);
        boolean deliverEmail = getInputData().getBoolean("deliver email", false);
        boolean deliverApp = getInputData().getBoolean("deliver device", false);

        // Without a key there is no preference to restore, so the work fails outright rather than
        // retrying.
        if (key == null) {
            return Result.failure();
        }

        // A request is made only for a signed-in user, meaning an id above zero. For any other id
        // the work still reports success without contacting the server.
        if (CoreApplication.getUserId() > 0) {
            Notification service = new Notification();
            service.setGroupId(groupId);
            service.setTypeId(typeId);
            service.setDeliverEmail(deliverEmail);
            service.setDeliverDevice(deliverApp);

            ArrayList<Notification> services = new ArrayList<>(1);
            services.add(service);

            Response response = null;
            try {
                // An IOException leaves response null. That falls into the restore branch below,
                // so a network error does not retry.
                response = UserSession.getInstance().getRestInterface().updateUserNotificationsSettings(CoreApplication.getUserId(), services).execute();
            } catch (IOException e) {
                // Handled below like any other failed update
            }

            if (response != null && response.isSuccessful()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new NotificationsUpdatedEvent(1, (List) response.body()));
            } else {
                // Update failed so fallback to the original value
                android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, key, value);
            }
        }

        return Result.success();
    }

    public static void enqueueNotificationsSettings(String preferenceKey, boolean originalValue, int groupId, int typeId, boolean deliverEmail, boolean deliverApp) {
        Map<String, Object> params = new HashMap<>();
        params.put("preference key", preferenceKey);
        params.put("original value", originalValue);
        params.put("group id", groupId);
        params.put("type id", typeId);
        params.put("deliver email", deliverEmail);
        params.put("deliver device", deliverApp);
        Data data = new Data(params);
        androidx.work.Data.toByteArrayInternal(data);

        // The work name joins the class name with the preference key, so each key gets its own
        // unique work slot.
        String tag = SqlBuilder.newBuilder("SendNotificationsSettingsWorker").append(preferenceKey).toString();

        ConnectedWorker.enqueueWorker(tag, data, SendNotificationsSettingsWorker.class, ExistingWorkPolicy.REPLACE);
    }
}

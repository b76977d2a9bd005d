/*
 * Receives push-token refreshes and incoming messages from Firebase Cloud Messaging. A new token
 * is saved in the preferences field and passed to the Adjust SDK. It is also sent through
 * UserSession, but only when the stored user id is positive. Each incoming message is handed to a
 * DispatchRunnable on its own background thread. showNotification turns a title and data map into
 * a displayed notification.
 */
package com.soltator.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.google.firebase.messaging.RemoteMessage;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Notification;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.push.messaging.FcmListenerServiceBase;

import org.json.JSONException;

import app.util2.NotificationHelper;

import app.network3.UserSession;

import app.dispatch3.DispatchRunnable;

public class FcmListenerService extends FcmListenerServiceBase {

    private static final String LOG_TAG = FcmListenerService.class.getSimpleName();
    public static final int defaultCount = 0;

    public SharedPreferences preferences;

    @Override
    public final void onNewToken(@NonNull String token) {
        // The token is saved under "push_token" before anything else; preferences must already be
        // assigned, because nothing in this class sets it.
        preferences.edit().putString("push_token", token).apply();
        Adjust.setPushToken(token, getApplicationContext());
        // Only a positive user id sends the token through UserSession; otherwise it is only stored
        // locally and given to Adjust.
        if (CoreApplication.getUserId() > 0L) {
            UserSession.sendPushToken2(token);
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        // A new single-thread executor per message keeps the work off the calling thread; shutdown
        // right after execute still lets the queued task run, then lets the thread end.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new DispatchRunnable(19, this, remoteMessage));
        executorService.shutdown();
    }

    /**
     * Builds a Notification model from the title and data map using the context's resources, then
     * shows it; a JSONException while showing is logged under LOG_TAG and swallowed, so callers
     * never see it.
     */
    public static void showNotification(Context context, String title, Map<String, String> data) {
        // Create notification from push message
        Notification notification = NotificationHelper.buildFromPush(context.getResources(), title, data);
        try {
            NotificationHelper.showNotification(context, notification);
        } catch (JSONException e) {
            Log.e(LOG_TAG, "JSONException: " + e);
        }
    }
}

/*
 * Downloads the user's notifications, stores them through NotificationHelper, and updates the
 * launcher icon badge with the unread count. The unread count is measured against the stored time
 * of the last visit to the notification screen, and a MutableIdHolder event is posted afterwards
 * so subscribers can refresh.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.soltator.CoreApplication;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

import app.util2.NotificationHelper;

import app.events.MutableIdHolder;

import retrofit2.Response;

import app.network3.UserSession;

public class LoadUserNotificationsWorker extends ConnectedWorker {

    private static final String TAG = "LoadUserNotificationsWorker";

    public LoadUserNotificationsWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {
        try {
            // The user id from CoreApplication is passed along with 0L and 50 as the remaining
            // request arguments.
            Response<?> response = UserSession.getServiceClient().getRestInterface().getUserNotifications(CoreApplication.getUserId(), 0L, 50).execute();
            if (response.isSuccessful()) {
                // The body is cast to a raw List because the response type is a wildcard; its
                // element type is whatever NotificationHelper.saveNotifications accepts.
                List notifications = (List) response.body();

                NotificationHelper.saveNotifications(getApplicationContext().getResources(), notifications);

                // The stored unread counter is reset to 0 here; the badge below is computed
                // separately from the saved notifications.
                CoreApplication.instance.getWineListPreferences().edit().putInt("unread_notifications", 0).apply();

                NotificationHelper.countUnreadNotifications(new Date(CoreApplication.instance.getWineListPreferences().getLong("last_visit_to_notifications", 0)));
                // A missing last-visit time gives 0, i.e. a Date at the epoch, so every saved
                // notification is counted as unread.
                int badgeCount = (int) NotificationHelper.countUnreadNotifications(new Date(CoreApplication.instance.getWineListPreferences().getLong("last_visit_to_notifications", 0)));
                // Show the unread count on the launcher icon
                try {
                    ShortcutBadger.applyCountOrThrow(CoreApplication.instance, badgeCount);
                } catch (ShortcutBadgeException e) {
                    // A launcher without badge support throws here; the exception is caught so it
                    // never fails the work or triggers a retry.
                    Log.isLoggable("ShortcutBadger", Log.DEBUG);
                }

                org.greenrobot.eventbus.EventBus.getDefault().post(new MutableIdHolder(-1L));
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            return Result.retry();
        }

        return Result.success();
    }
}

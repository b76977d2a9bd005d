package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.analytics.AnalyticsTracker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Notification;
import com.soltator.databasemanager.vivinomodels.NotificationStatus;
import com.soltator.databasemanager.vivinomodels.UserNotification;

import app.core.DatabaseHelper;

import app.util2.NotificationHelper;

/**
 * An activity to mark a notification as read and to start the intent.
 */
public class NotificationClickActivity extends BaseActivity {


    /**
     * Unused in this class.
     */
    public static final int DEFAULT_STATUS = 0;

    // Default analytics event on click
    public AnalyticsTracker.AnalyticsEvent trackingEvent = AnalyticsTracker.AnalyticsEvent.PUSH_NOTIFICATION_OPEN;

    /**
     * Marks the tapped notification as read, updates the unread count and status, tracks the open,
     * then launches the target intent and finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseCrashlytics.getInstance().log("NotificationClickActivity");

        Bundle extras = getIntent().getExtras();
        // getExtras is not null-checked, so launching without extras throws here.
        if (extras.containsKey("TRACKING_EVENT")) {
            trackingEvent = (AnalyticsTracker.AnalyticsEvent) extras.getSerializable("TRACKING_EVENT");
        }

        if (extras.containsKey("notification_id")) {
            long id = extras.getLong("notification_id");
            Notification notification = DatabaseHelper.getDaoSession().getNotificationDao().load(id);
            if (notification != null) {
                notification.setRead(true);
                notification.update();

                if (notification.getServerId() != null) {
                    // The unread counter is decremented but never below 0.
                    int unreadCount = CoreApplication.instance.getWineListPreferences().getInt("unread_notifications", 0);
                    CoreApplication.instance.getWineListPreferences().edit().putInt("unread_notifications", unreadCount > 0 ? unreadCount - 1 : 0).apply();

                    NotificationStatus status = new NotificationStatus();
                    status.setId(notification.getServerId());
                    status.setRead(true);
                    // Records the read state by server id, replacing any existing status row.
                    DatabaseHelper.getDaoSession().getNotificationStatusDao().insertOrReplace(status);

                    UserNotification userNotification = DatabaseHelper.getUserNotificationDao2().load(notification.getServerId());
                    if(userNotification != null){
                        // The cached user notification is detached so the next load reads fresh
                        // data from the database.
                        DatabaseHelper.getUserNotificationDao2().detach(userNotification);
                    }
                }
                AnalyticsTracker.getInstance().track(trackingEvent, NotificationHelper.toTrackingArray(notification));
            } else {
                Log.w("NotificationClickActivity", "Unable to mark notification as read");
            }
        }

        // A missing target intent is reported to Crashlytics, and the activity still finishes.
        if (extras.containsKey("target_intent")) {
            startActivity((Intent) extras.getParcelable("target_intent"));
        } else {
            FirebaseCrashlytics.getInstance().recordException(new Throwable("NotificationClickActivity: Empty target activity launch intent"));
        }

        finish();
    }
}

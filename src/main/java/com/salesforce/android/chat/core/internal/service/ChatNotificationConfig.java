/*
 * Carries the notification creator and tap intent for the chat background service, and on Android
 * O and later registers the builder's notification channel through its notification helper as soon
 * as it is constructed.
 */
package com.salesforce.android.chat.core.internal.service;

import android.app.PendingIntent;
import android.os.Build;

import app.notification.NotificationChannelCompat;
import app.notification.NotificationHelper;
import notifications.NotificationCreator;

/**
 * This class is an internal configuration class for notifications used by the internal
 * background services.
 */
public final class ChatNotificationConfig {
    public final NotificationCreator notificationFactory;
    public final PendingIntent contentIntent;

    public ChatNotificationConfig(Builder builder) {
        this.notificationFactory = builder.notificationBuilder;
        this.contentIntent = builder.contentIntent;
        // On Android O and later, the builder's channel and notificationManager must both be set
        // before construction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.notificationManager.manager.createNotificationChannel(builder.channel.getChannel());
        }
    }

    public static final class Builder {

        public final bl.e_2 components = new bl.e_2();

        public NotificationChannelCompat channel;
        public NotificationCreator notificationBuilder;
        public NotificationHelper notificationManager;
        public PendingIntent contentIntent;

        public Builder() {
        }
    }
}

package com.salesforce.android.chat.core.internal.service;

import android.app.PendingIntent;
import android.os.Build;

import app.notification.d_2;
import app.notification.e_2;
import app.notification.g_2;

/**
 * This class is an internal configuration class for notifications used by the internal
 * background services.
 */
public final class ChatNotificationConfig {
    public final cl.a_2 notificationFactory;
    public final PendingIntent contentIntent;

    /**
     * On API 26 and above, notifications need a channel, so channel and notificationManager must
     * be set on the builder there.
     */
    public ChatNotificationConfig(Builder builder) {
        this.notificationFactory = builder.notificationBuilder;
        this.contentIntent = builder.contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.notificationManager.b.createNotificationChannel(builder.channel.a());
        }
    }

    public static final class Builder {

        public final bl.e_2 components = new bl.e_2();

        public e_2 channel;
        public d_2 notificationBuilder;
        public g_2 notificationManager;
        public PendingIntent contentIntent;

        public Builder() {
        }
    }
}

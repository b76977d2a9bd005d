/*
 * Wraps a notification channel so it can be built on any Android version. The constructor picks a
 * delegate once. It creates a real NotificationChannel on API 26 and up, or a placeholder on older
 * versions, and both accessors forward to it.
 */
package app.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.os.Build;

public final class NotificationChannelCompat implements ChannelProvider {
    public ChannelProvider delegate;

    @TargetApi(26)
    public static final class OreoChannel implements ChannelProvider {
        public NotificationChannel channel;

        public OreoChannel(String id, String name, int importance) {
            this.channel = new NotificationChannel(id, name, importance);
        }

        @Override // app.notification.ChannelProvider
        public final NotificationChannel getChannel() {
            return this.channel;
        }

        @Override // app.notification.ChannelProvider
        public final String getId() {
            return this.channel.getId();
        }
    }

    public static final class UnsupportedChannel implements ChannelProvider {
        @Override // app.notification.ChannelProvider
        public final NotificationChannel getChannel() {
            // On versions below API 26, callers must not ask for the channel. The id, in contrast,
            // can be read without throwing.
            throw new IllegalStateException("Notification Channels are not supported by this version of Android.");
        }

        @Override // app.notification.ChannelProvider
        public final String getId() {
            return "";
        }
    }

    public NotificationChannelCompat(String id, String name, int importance) {
        ChannelProvider oreoChannel;
        // Build.VERSION_CODES.O is API 26, the same level OreoChannel is marked for, so the
        // NotificationChannel class is only touched where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            oreoChannel = new OreoChannel(id, name, importance);
        } else {
            oreoChannel = new UnsupportedChannel();
        }
        this.delegate = oreoChannel;
    }

    @Override // app.notification.ChannelProvider
    public final NotificationChannel getChannel() {
        return this.delegate.getChannel();
    }

    @Override // app.notification.ChannelProvider
    public final String getId() {
        return this.delegate.getId();
    }
}

package notifications;

import androidx.core.app.NotificationCompat;

/**
 * Builds the chat message notifications on a notification builder set to the chat's channel.
 */
public final class NotificationCreator {

    public final NotificationCompat.Builder builder;

    public NotificationCreator(NotificationCompat.Builder builder) {
        this.builder = builder;
    }
}

/*
 * Gives access to a notification channel and its id.
 */
package app.notification;

import android.app.NotificationChannel;

public interface ChannelProvider {
    NotificationChannel getChannel();

    String getId();
}

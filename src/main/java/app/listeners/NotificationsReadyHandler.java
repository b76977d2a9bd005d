/*
 * Callback contract that receives the notifications activity once it is ready.
 */
package app.listeners;

import com.soltator.activities.NotificationsActivity;

public interface NotificationsReadyHandler {
    void onNotificationsReady(NotificationsActivity notificationsActivity);
}

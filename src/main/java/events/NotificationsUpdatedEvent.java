package events;

import java.util.List;

/**
 * Posted with the notification settings the server returned after an update.
 */
public final class NotificationsUpdatedEvent {

    public final int type;
    public final List notifications;

    public NotificationsUpdatedEvent(int type, List notifications) {
        this.type = type;
        this.notifications = notifications;
    }
}

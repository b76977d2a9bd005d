package notifications;

/**
 * The notification channel chat messages are posted to: its id, its name as the user sees it in
 * the settings, and its importance (a NotificationManager.IMPORTANCE_* value).
 */
public final class NotificationChannelConfig {

    public final String id;
    public final String name;
    public final int importance;

    public NotificationChannelConfig(String id, String name, int importance) {
        this.id = id;
        this.name = name;
        this.importance = importance;
    }

    public String getId() {
        return id;
    }
}

package app.tasks;

/**
 * Posted after one of the user's profile preferences was changed: its preference key and new
 * value.
 */
public final class ProfileUpdatedEvent {
    public final String key;
    public final String value;

    public ProfileUpdatedEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

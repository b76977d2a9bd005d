package events;

/**
 * Carries the text shown in the update dialog.
 */
public final class UpdateMessageEvent {
    public final String message;

    public UpdateMessageEvent(String message) {
        this.message = message;
    }
}

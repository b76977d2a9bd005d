package events;

/**
 * Posted when a photo upload is refused; carries the message to show the user.
 */
public final class ErrorMessageEvent {

    public final String message;

    public ErrorMessageEvent(String message) {
        this.message = message;
    }
}

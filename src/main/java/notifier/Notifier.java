package notifier;

/**
 * Tells the chat's listeners that the chat changed; the session is given its builder.
 */
public final class Notifier {

    public static final class Builder {
    }
}

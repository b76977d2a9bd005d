package telemetry;

/**
 * Sends the user's closing of the knowledge screen.
 */
public final class UserCloseHandler extends EventHandler {
    public UserCloseHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "userClose");
    }
}

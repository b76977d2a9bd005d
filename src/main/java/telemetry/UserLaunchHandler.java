package telemetry;

/**
 * Sends the user's opening of the knowledge screen.
 */
public final class UserLaunchHandler extends EventHandler {
    public UserLaunchHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "userLaunch");
    }
}

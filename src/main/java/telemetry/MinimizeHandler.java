package telemetry;

/**
 * Sends the user's minimizing of the knowledge screen.
 */
public final class MinimizeHandler extends EventHandler {
    public MinimizeHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "userMinimize");
    }
}

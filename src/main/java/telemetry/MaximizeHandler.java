package telemetry;

/**
 * Sends the user's maximizing of the minimized knowledge screen.
 */
public final class MaximizeHandler extends EventHandler {
    public MaximizeHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "userMaximize");
    }
}

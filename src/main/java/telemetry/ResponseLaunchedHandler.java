package telemetry;

/**
 * Sends that the knowledge screen has opened.
 */
public final class ResponseLaunchedHandler extends EventHandler {
    public ResponseLaunchedHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "responseLaunched");
    }
}

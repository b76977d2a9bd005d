package telemetry;

/**
 * Sends the search term the user typed.
 */
public final class SearchTermHandler extends EventHandler {
    public SearchTermHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "userInputSearchTerm");
    }
}

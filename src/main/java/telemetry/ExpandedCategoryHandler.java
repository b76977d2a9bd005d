package telemetry;

/**
 * Sends that a category header was expanded.
 */
public final class ExpandedCategoryHandler extends EventHandler {
    public ExpandedCategoryHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "responseExpandedCategoryHeader");
    }
}

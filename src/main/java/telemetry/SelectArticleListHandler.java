package telemetry;

/**
 * Sends the user's choice of an article list.
 */
public final class SelectArticleListHandler extends EventHandler {
    public SelectArticleListHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "userSelectArticleList");
    }
}

package telemetry;

/**
 * Sends the user's asking for more articles.
 */
public final class ShowMoreArticlesHandler extends EventHandler {
    public ShowMoreArticlesHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "userShowMoreArticles");
    }
}

package telemetry;

/**
 * Sends that an article list has loaded.
 */
public final class LoadedArticleListHandler extends EventHandler {
    public LoadedArticleListHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "responseLoadedArticleListView");
    }
}

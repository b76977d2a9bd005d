package telemetry;

/**
 * Sends that more articles have loaded.
 */
public final class LoadedMoreArticlesHandler extends EventHandler {
    public LoadedMoreArticlesHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "responseLoadedMoreArticles");
    }
}

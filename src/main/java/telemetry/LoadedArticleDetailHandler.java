package telemetry;

/**
 * Sends that an article's detail view has loaded.
 */
public final class LoadedArticleDetailHandler extends EventHandler {
    public LoadedArticleDetailHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "responseLoadedArticleDetailView");
    }
}

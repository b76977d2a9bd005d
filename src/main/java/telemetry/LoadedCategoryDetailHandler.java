package telemetry;

/**
 * Sends that a category's detail view has loaded.
 */
public final class LoadedCategoryDetailHandler extends EventHandler {
    public LoadedCategoryDetailHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "responseLoadedCategoryDetailView");
    }
}

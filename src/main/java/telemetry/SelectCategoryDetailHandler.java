package telemetry;

/**
 * Sends the user's choice of a category.
 */
public final class SelectCategoryDetailHandler extends EventHandler {
    public SelectCategoryDetailHandler(SessionContext context, String sessionId) {
        super(context, sessionId, "userSelectCategoryDetail");
    }
}

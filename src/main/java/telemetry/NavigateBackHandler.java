package telemetry;

import java.util.HashMap;
import java.util.Map;

import analytics.events.AnalyticsEvent;

/**
 * Sends the user's going back a scene; going back from an article names the article left, which
 * is then forgotten.
 */
public final class NavigateBackHandler extends EventHandler {
    public final NavigationState navigationState;

    public NavigateBackHandler(NavigationState navigationState, SessionContext context, String sessionId) {
        super(context, sessionId, "userNavigateBack");
        this.navigationState = navigationState;
    }

    @Override
    public AnalyticsEvent handle(Map<String, Object> data) {
        Map<String, Object> values = new HashMap<String, Object>(data);
        if (navigationState.articleId != null) {
            values.put("KNOWLEDGE_UI_DATA_ARTICLE_ID", navigationState.articleId);
            values.put("KNOWLEDGE_UI_DATA_ARTICLE_TITLE", navigationState.articleTitle);
            navigationState.articleId = null;
            navigationState.articleTitle = null;
        }
        return super.handle(values);
    }
}

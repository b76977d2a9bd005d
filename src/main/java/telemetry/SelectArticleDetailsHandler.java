package telemetry;

import java.util.Map;

import analytics.events.AnalyticsEvent;

/**
 * Sends the user's opening of an article and keeps which article it was for the next navigate-back
 * event.
 */
public final class SelectArticleDetailsHandler extends EventHandler {
    public final NavigationState navigationState;

    public SelectArticleDetailsHandler(NavigationState navigationState, SessionContext context, String sessionId) {
        super(context, sessionId, "userSelectArticleDetails");
        this.navigationState = navigationState;
    }

    @Override
    public AnalyticsEvent handle(Map<String, Object> data) {
        navigationState.articleId = data.get("KNOWLEDGE_UI_DATA_ARTICLE_ID");
        navigationState.articleTitle = data.get("KNOWLEDGE_UI_DATA_ARTICLE_TITLE");
        return super.handle(data);
    }
}

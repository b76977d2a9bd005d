package telemetry;

import java.util.Map;

import analytics.events.AnalyticsEvent;

/**
 * Turns one tracked knowledge event into the analytics event sent for it; the action is the name
 * the event is sent under.
 */
public class EventHandler {
    public final SessionContext context;
    public final String sessionId;
    public final String action;

    public EventHandler(SessionContext context, String sessionId, String action) {
        this.context = context;
        this.sessionId = sessionId;
        this.action = action;
    }

    public AnalyticsEvent handle(Map<String, Object> data) {
        return new KnowledgeEvent(sessionId, action, context, data);
    }
}

/*
 * Builds the analytics payload for one knowledge-screen event. The session and client ids go to
 * the base event. The action, client id, category group and root category are copied from the
 * SessionContext and serialized by Gson under the names given.
 */
package telemetry;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import analytics.events.AnalyticsEvent;
import annotations.EventGroup;

/**
 * One user action or screen response of the knowledge screen, with the session it belongs to and
 * the values tracked with it.
 */
@EventGroup(groupId = "knowledgeEvents")
public final class KnowledgeEvent extends AnalyticsEvent {

    @SerializedName("action") private final String action;
    @SerializedName("clientId") private final String clientId;
    @SerializedName("categoryGroup") private final String categoryGroup;
    @SerializedName("rootCategory") private final String rootCategory;
    @SerializedName("data") private final Map<String, String> data;

    public KnowledgeEvent(String sessionId, String action, SessionContext context, Map<String, Object> values) {
        super(sessionId, context.clientId);
        this.action = action;
        this.clientId = context.clientId;
        this.categoryGroup = context.categoryGroup;
        this.rootCategory = context.rootCategoryName;
        // Every value is turned into text: a null map gives an empty data map, a null value
        // becomes "null", and 3 becomes "3".
        this.data = new HashMap<String, String>();
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                data.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }
}

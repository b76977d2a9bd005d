package tracking;

import java.util.Map;

/**
 * Receives each event that app.analytics2.Analytics.track sends: its name and its key/value data.
 */
public interface AnalyticsListener {
    void onEvent(String name, Map<String, Object> data);
}

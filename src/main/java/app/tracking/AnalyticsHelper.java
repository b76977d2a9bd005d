package app.tracking;

import android.text.TextUtils;

import java.util.Collection;

import app.analytics.AnalyticsTracker;

/**
 * Reaches the analytics tracker, and turns list filters into one event value.
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public static AnalyticsTracker getInstance() {
        return AnalyticsTracker.getInstance();
    }

    /**
     * The values joined with ", " (e.g. "1, 5, 7"), or null for a missing or empty list, so the
     * event carries no value for that filter.
     */
    public static String joinValues(Collection<?> values) {
        if (values == null || values.isEmpty()) {
            return null;
        }
        return TextUtils.join(", ", values);
    }
}

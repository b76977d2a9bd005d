/*
 * Tracks an analytics event together with a single "Event occurences" name/value pair, whose value
 * is what incrementOccurrences returns for that event on each call.
 */
package com.soltator;

import app.analytics.AnalyticsTracker;

import java.io.Serializable;
import java.util.HashMap;

public final class EventTracker extends AnalyticsTracker {

    public static final HashMap occurrences = new HashMap();

    public static void reportOccurrence(AnalyticsEvent event) {
        Serializable[] nameValuePair = new Serializable[2];

        nameValuePair[0] = "Event occurences";
        nameValuePair[1] = getInstance().incrementOccurrences(event);

        getInstance().track(event, nameValuePair);
    }
}

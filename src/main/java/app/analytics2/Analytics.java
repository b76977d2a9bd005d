/*
 * Builds a map from alternating key/value arguments and hands the event name and that same map to
 * every listener in the shared static listeners set.
 */
package app.analytics2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import tracking.AnalyticsListener;

public final class Analytics {
	
	public static final HashSet<AnalyticsListener> listeners = new HashSet<AnalyticsListener>();
	
	public static void track(String name, Object... data) {
		if (data.length % 2 != 0) {
			throw new IllegalArgumentException("Analytics Event Data is invalid. Please specify an even number of data arguments. Data: " + Arrays.toString(data));
		}
		
		HashMap<String, Object> eventData = new HashMap<String, Object>();
		for (int i = 0; i < data.length; i += 2) {
			// Keys go through toString, so a null key throws NullPointerException, and a repeated
			// key keeps its last value: track("x", "a", 1, "a", 2) delivers {a=2}.
			eventData.put(data[i].toString(), data[i + 1]);
		}
		
		for (AnalyticsListener listener : listeners) {
			listener.onEvent(name, eventData);
		}
	}
}

// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf), which no registry serves.
// Times a named section on this device and keeps its counters and attributes; nothing is sent anywhere.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> counters = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();
    private Timer startTime;
    private Timer endTime;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (startTime == null) {
            startTime = new Timer();
        }
    }

    /**
     * Unlike the public Trace, stopping sends nothing; the end time only feeds getDurationMicros.
     */
    public synchronized void stop() {
        if (startTime != null && endTime == null) {
            endTime = new Timer();
        }
    }

    /** Microseconds between start and stop (or now, while running); 0 before start. */
    public synchronized long getDurationMicros() {
        if (startTime == null) {
            return 0;
        }
        return startTime.getDurationMicros(endTime != null ? endTime : new Timer());
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long current = counters.get(metricName);
        counters.put(metricName, (current == null ? 0 : current) + incrementBy);
    }

    public synchronized void putMetric(String metricName, long value) {
        counters.put(metricName, value);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = counters.get(metricName);
        return value == null ? 0 : value;
    }

    /**
     * No checks on name, value or count here; the public Trace allows at most five attributes and
     * validates names and values.
     */
    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized void removeAttribute(String attribute) {
        attributes.remove(attribute);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized Map<String, String> getAttributes() {
        return Collections.unmodifiableMap(new HashMap<>(attributes));
    }
}

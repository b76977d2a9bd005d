// Stand-in for Firebase Performance Monitoring's PerfSession (firebase-perf), which no registry serves.
// A session id and the time it began.
package com.google.firebase.perf.session;

import com.google.firebase.perf.util.Timer;

import java.util.UUID;

public class PerfSession {
    private final String sessionId;
    private final Timer creationTime;
    private boolean gaugeAndEventCollectionEnabled;

    public PerfSession(String sessionId, Timer creationTime) {
        this.sessionId = sessionId;
        this.creationTime = creationTime;
    }

    public static PerfSession createWithId(String sessionId) {
        // Gauge and event collection starts off here; the public class sets it from its sampling
        // settings.
        return new PerfSession(sessionId.replace("-", ""), new Timer());
    }

    public static PerfSession create() {
        return createWithId(UUID.randomUUID().toString());
    }

    public String sessionId() {
        return sessionId;
    }

    public Timer getTimer() {
        return creationTime;
    }

    public boolean isGaugeAndEventCollectionEnabled() {
        return gaugeAndEventCollectionEnabled;
    }

    public void setGaugeAndEventCollectionEnabled(boolean enabled) {
        this.gaugeAndEventCollectionEnabled = enabled;
    }
}

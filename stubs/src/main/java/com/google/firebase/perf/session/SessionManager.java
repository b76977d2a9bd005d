// Stand-in for Firebase Performance Monitoring's SessionManager (firebase-perf), which no registry serves.
// Holds the current performance session and starts gauge collection for it.
package com.google.firebase.perf.session;

import android.content.Context;

import com.google.firebase.perf.session.gauges.GaugeManager;

public class SessionManager {
    private static final SessionManager instance = new SessionManager(GaugeManager.getInstance(), PerfSession.create());

    private final GaugeManager gaugeManager;
    private PerfSession perfSession;

    public SessionManager(GaugeManager gaugeManager, PerfSession perfSession) {
        this.gaugeManager = gaugeManager;
        this.perfSession = perfSession;
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public final PerfSession perfSession() {
        return perfSession;
    }

    public void updatePerfSession(PerfSession session) {
        this.perfSession = session;
    }

    /** Readies the gauge collection for the given session on this context. */
    public void initializeGaugeCollection(Context context, PerfSession session) {
        gaugeManager.initializeGaugeMetadataManager(context);
        if (session.isGaugeAndEventCollectionEnabled()) {
            gaugeManager.logGaugeMetadata(session.sessionId(), 1);
        }
    }
}

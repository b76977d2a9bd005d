// Stand-in for Firebase Performance Monitoring's GaugeManager (firebase-perf), which no registry serves.
// Keeps, per session, the device facts a gauge report starts with; nothing is sent anywhere.
package com.google.firebase.perf.session.gauges;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    private final Map<String, Long> metadataBySession = new HashMap<>();
    private Context appContext;

    public static GaugeManager getInstance() {
        return instance;
    }

    public synchronized void initializeGaugeMetadataManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /** Records the device memory for a session; false when no context was given yet. */
    public synchronized boolean logGaugeMetadata(String sessionId, int applicationProcessState) {
        if (appContext == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (manager != null) {
            manager.getMemoryInfo(info);
        }
        metadataBySession.put(sessionId, info.totalMem);
        return true;
    }

    public synchronized Long getDeviceRamKb(String sessionId) {
        Long bytes = metadataBySession.get(sessionId);
        return bytes == null ? null : bytes / 1024;
    }
}

// Stand-in for Firebase Performance Monitoring's RemoteConfigManager (firebase-perf), which no registry serves.
// Performance settings come from local defaults only; a failed fetch is remembered so it isn't retried at once.
package com.google.firebase.perf.config;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();
    private static final long FETCH_RETRY_MS = 12 * 60 * 60 * 1000L;

    private final Map<String, String> values = new HashMap<>();
    private long lastFailedFetchMillis;

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    public synchronized String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public synchronized void onFetchFailed(Exception exception) {
        lastFailedFetchMillis = System.currentTimeMillis();
    }

    public synchronized boolean mayFetch() {
        return System.currentTimeMillis() - lastFailedFetchMillis >= FETCH_RETRY_MS;
    }
}

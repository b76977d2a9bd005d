// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config), which no registry serves.
// Remote values can't be had here: a fetch brings nothing new, and each key answers its default (set through
// setDefaultsAsync) or, without one, the static default of its type.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Stays empty, since activate copies nothing in; values come only from the defaults here,
     * unlike the public class.
     */
    private final Map<String, String> activated = new HashMap<>();
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private long lastFetchTimeMillis = -1;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            // Made without any FirebaseApp; the public getInstance throws when the default
            // FirebaseApp isn't initialized.
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value == null ? null : value.toString());
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch() {
        return fetch(12 * 60 * 60);
    }

    /**
     * The interval is ignored and no server is asked: each call records a success at the current
     * time, whereas the public class can throttle or fail.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
        lastFetchTimeMillis = System.currentTimeMillis();
        return Tasks.forResult(null);
    }

    /** Nothing new was fetched, so nothing is activated. */
    public synchronized Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized int getLastFetchStatus() {
        return lastFetchStatus;
    }

    public synchronized long getLastFetchTimeMillis() {
        return lastFetchTimeMillis;
    }

    private synchronized String raw(String key) {
        String value = activated.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = raw(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public long getLong(String key) {
        String value = raw(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // not a long: the type's default
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        String value = raw(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException ignored) {
                // not a double: the type's default
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public boolean getBoolean(String key) {
        String value = raw(key);
        return value != null ? TRUE.matcher(value.trim()).matches() : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public synchronized Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>(defaults);
        all.putAll(activated);
        return Collections.unmodifiableMap(all);
    }
}

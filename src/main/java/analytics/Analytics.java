package analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's crash-reporting facade. Nothing is sent anywhere: keys, breadcrumbs, exceptions and
 * screens are kept for this process and written to the log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";
    private static Analytics instance;

    /** The last value set under each key, in the order the keys were first set. */
    public final Map<String, String> keys = new LinkedHashMap<>();

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public synchronized void setKey(String key, String value) {
        keys.put(key, value);
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "recorded exception, keys: " + keys, throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }

    public void trackScreen(String screenName) {
        Log.i(TAG, "screen: " + screenName);
    }

    public void setCustomKey(String key, String value) {
        setKey(key, value);
    }

    /** Value first, then its key, as the callers pass them. */
    public void setCustomKey(Object value, String key) {
        setKey(key, String.valueOf(value));
    }

    public void setValue(Object value, String key) {
        setKey(key, String.valueOf(value));
    }

    public void logValue(Object value, String key) {
        setKey(key, String.valueOf(value));
    }

    public void putLong(Long value, String key) {
        setKey(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        setKey(key, value);
    }

    public void setProperty(String key, String value) {
        setKey(key, value);
    }

    public void logMessage(String key, String value) {
        setKey(key, value);
    }

    public void logEvent(String key, String value) {
        setKey(key, value);
    }

    public void trackEvent(String key, String value) {
        setKey(key, value);
    }

    public void logError(String message) {
        log(message);
    }

    public void logError(Throwable throwable) {
        recordException(throwable);
    }

    public void recordError(Throwable throwable) {
        recordException(throwable);
    }

    public void report(Throwable throwable) {
        recordException(throwable);
    }
}

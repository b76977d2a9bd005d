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
}

package util;

import android.util.Log;

/**
 * The card scanner's diagnostics: messages and caught exceptions go to the log.
 */
public final class ServiceLocator {
    private static final String TAG = "DYS";

    private ServiceLocator() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}

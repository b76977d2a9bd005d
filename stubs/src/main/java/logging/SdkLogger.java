// Stand-in for the Split.io Android SDK's logger (not served from Maven Central).
package logging;

import android.util.Log;

public final class SdkLogger {

    private SdkLogger() {
    }

    public static void log(String message) {
        Log.d("SplitSDK", message);
    }
}

package app.util2;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main looper, for posting work back to the UI thread.
 */
public final class MainThreadHandler {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}

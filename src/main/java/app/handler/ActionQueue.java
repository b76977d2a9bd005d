package app.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs actions on the thread of the looper it is made with; its handler can drop pending ones.
 */
public final class ActionQueue {
    public final Handler handler;

    public ActionQueue(Looper looper) {
        this.handler = new Handler(looper);
    }

    /** A queue on the main thread. */
    public ActionQueue() {
        this(Looper.getMainLooper());
    }

    public final boolean post(Runnable action) {
        return handler.post(action);
    }

    public final boolean postDelayed(Runnable action, long delayMillis) {
        return handler.postDelayed(action, delayMillis);
    }
}

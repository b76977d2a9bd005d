package actions;

import android.os.Handler;
import android.os.Looper;

/**
 * Queue of actions run one after another on the main thread, now or after a delay.
 */
public class ActionQueue extends Handler {

    public ActionQueue() {
        super(Looper.getMainLooper());
    }
}

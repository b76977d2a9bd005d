/*
 * Delivers a string to a listener after a quiet period: each call cancels the pending timer, so
 * only the last value given within delayMillis is delivered (600 ms by default).
 */
package app.util2;

import java.util.Timer;
import java.util.TimerTask;

public final class Debouncer {
    public Timer pendingTimer;
    public final long delayMillis;
    public final Listener listener;

    public interface Listener {
        void onDebounced(String str);
    }

    public Debouncer(Listener listener) {
        this(600L, listener);
    }

    /**
     * With z true, the listener runs at once on the calling thread and any pending value is
     * dropped; otherwise it runs later on the new Timer's own thread.
     */
    public final void debounce(String str, boolean z) {
        Timer timer = this.pendingTimer;
        if (timer != null) {
            timer.cancel();
        }
        if (!z) {
            Timer timer2 = new Timer();
            this.pendingTimer = timer2;
            timer2.schedule(new TimerTask() {
                @Override
                public final void run() {
                    timer2.cancel();
                    listener.onDebounced(str);
                }
            }, this.delayMillis);
        } else {
            this.listener.onDebounced(str);
        }
    }

    public Debouncer(long delayMillis, Listener listener) {
        this.delayMillis = delayMillis;
        this.listener = listener;
    }
}

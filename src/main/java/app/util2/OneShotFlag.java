package app.util2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A flag that can be consumed once per arm; it starts armed.
 */
public final class OneShotFlag {
    public final AtomicBoolean flag = new AtomicBoolean(true);

    public final void arm() {
        flag.set(true);
    }

    /**
     * The paging listener's name for consume(): true once per arm, so a second load waits until
     * the first one's response re-arms the flag.
     */
    public final boolean canLoad() {
        return consume();
    }

    /**
     * Atomic, so when several threads call this only one gets true per arm.
     */
    public final boolean consume() {
        return flag.compareAndSet(true, false);
    }
}

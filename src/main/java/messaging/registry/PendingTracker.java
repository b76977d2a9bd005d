package messaging.registry;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the requests still waiting for an answer; each finished or failed one releases a slot.
 */
public class PendingTracker {

    public final AtomicInteger pendingCount = new AtomicInteger();
}

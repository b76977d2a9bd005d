// Stand-in for the Split.io Android SDK's events manager (the feature-flag SDK, not served from Maven Central).
package events;

import java.util.EnumSet;
import java.util.Set;

/**
 * Records which internal milestones of the feature-flag client have been reached.
 */
public final class EventsManager {
    private final Set<InternalEvent> triggered = EnumSet.noneOf(InternalEvent.class);

    public synchronized void notifyInternalEvent(InternalEvent event) {
        triggered.add(event);
    }

    public synchronized boolean eventAlreadyTriggered(InternalEvent event) {
        return triggered.contains(event);
    }
}

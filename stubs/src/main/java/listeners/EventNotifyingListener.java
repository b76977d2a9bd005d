// Stand-in for the Split.io Android SDK's listener that turns a finished task into an internal event (the feature-flag SDK, not served from Maven Central).
package listeners;

import events.EventsManager;
import events.InternalEvent;
import executor.TaskExecutor;

/**
 * Tells the events manager its event once the task it listens to has run successfully.
 */
public final class EventNotifyingListener implements TaskExecutor.Listener {
    private final EventsManager eventsManager;
    private final InternalEvent event;

    public EventNotifyingListener(EventsManager eventsManager, InternalEvent event) {
        this.eventsManager = eventsManager;
        this.event = event;
    }

    @Override
    public void taskExecuted(boolean success) {
        if (success) {
            eventsManager.notifyInternalEvent(event);
        }
    }
}

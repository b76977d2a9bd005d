package tracking;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Stand-in for the chat UI of the service SDK (not served; no remote chat): the chat UI's event tracker; events are only logged.
 */
public final class EventTracker {
    public static final Logger LOG = LoggerFactory.getLogger(EventTracker.class, null);

    public final void track(String event) {
        LOG.logFormat(1, "Chat UI event: {}", new Object[]{event});
    }
}

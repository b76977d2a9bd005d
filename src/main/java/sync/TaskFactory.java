/*
 * Builds a segment task for one key factory, reporting through the given events manager.
 */
package sync;

import events.EventsManager;

import tasks.KeySegmentsTaskFactory;

public interface TaskFactory {
    SegmentTask create(KeySegmentsTaskFactory userKey, EventsManager target);
}

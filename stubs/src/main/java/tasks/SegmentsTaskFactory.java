// Stand-in for the Split.io Android SDK's segment task factory interface (the feature-flag SDK, not served from Maven Central).
package tasks;

import executor.TaskExecutor;

/**
 * Makes the tasks that load a user's segments from storage and sync them with the service.
 */
public interface SegmentsTaskFactory {
    TaskExecutor.Task createLoadFromStorageTask();

    SegmentsSyncTask createSyncTask(boolean avoidCache);
}

// Stand-in for the Split.io Android SDK's segment sync task (the feature-flag SDK, not served from Maven Central).
package tasks;

import java.util.Collections;
import java.util.Set;

import executor.TaskExecutor;

/**
 * Syncs one key's segments with the feature-flag service. No such service is reached from here:
 * the service's answer is the empty segment list, which replaces what the store holds.
 */
public final class SegmentsSyncTask implements TaskExecutor.Task {
    private final KeySegmentsTaskFactory.SegmentStore store;
    private final boolean avoidCache;

    public SegmentsSyncTask(KeySegmentsTaskFactory.SegmentStore store, boolean avoidCache) {
        this.store = store;
        this.avoidCache = avoidCache;
    }

    public boolean isAvoidCache() {
        return avoidCache;
    }

    @Override
    public boolean execute() {
        Set<String> fetched = Collections.emptySet();
        store.set(fetched);
        return true;
    }
}

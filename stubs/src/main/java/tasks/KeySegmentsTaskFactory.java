// Stand-in for the Split.io Android SDK's per-key segment task factory (the feature-flag SDK, not served from Maven Central).
package tasks;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import executor.TaskExecutor;

/**
 * Segment tasks for one user key, sharing that key's segment store (kept for this process).
 */
public final class KeySegmentsTaskFactory implements SegmentsTaskFactory {

    /** The segments last synced for a key, and whether they were loaded from storage. */
    public static final class SegmentStore {
        private final Set<String> segments = new LinkedHashSet<>();
        private boolean loaded;

        public synchronized void set(Set<String> names) {
            segments.clear();
            segments.addAll(names);
        }

        public synchronized Set<String> getAll() {
            return Collections.unmodifiableSet(new LinkedHashSet<>(segments));
        }

        synchronized void markLoaded() {
            loaded = true;
        }

        public synchronized boolean isLoaded() {
            return loaded;
        }
    }

    public final String matchingKey;
    public final SegmentStore store = new SegmentStore();

    public KeySegmentsTaskFactory(String matchingKey) {
        this.matchingKey = matchingKey;
    }

    @Override
    public TaskExecutor.Task createLoadFromStorageTask() {
        return () -> {
            store.markLoaded();
            return true;
        };
    }

    @Override
    public SegmentsSyncTask createSyncTask(boolean avoidCache) {
        return new SegmentsSyncTask(store, avoidCache);
    }
}

/*
 * Fans each Task call out to every registered child and records notifyLoaded, startUploadAsync and
 * download in flags, so a task registered later is brought to the same state. cancel clears the
 * download flag, so later registrations are not scheduled. register shares the instance lock with
 * most fan-outs, so a registration cannot interleave with them.
 */
package sync;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskGroup implements Registry, Task {
    /**
     * Registering an existing key replaces the earlier task, which then receives no further calls
     * from the group.
     */
    public final ConcurrentHashMap<String, Task> children = new ConcurrentHashMap<>();
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean resumed = new AtomicBoolean(false);

    @Override
    public final void loadFromStorage() {
        // loadFromStorage and startUpload run without the lock; the map's iteration tolerates
        // concurrent registration, so a task added meanwhile may or may not be called.
        for (Task task : children.values()) {
            task.loadFromStorage();
        }
    }

    @Override
    public final void startUpload() {
        for (Task task : children.values()) {
            task.startUpload();
        }
    }

    @Override
    public final synchronized void startUploadAsync() {
        for (Task task : children.values()) {
            task.startUploadAsync();
        }
        // Set after the fan-out while holding the lock, so a concurrent register either misses
        // this step or gets it both ways, never half.
        stopped.set(true);
    }

    @Override
    public final synchronized void download() {
        for (Task task : children.values()) {
            task.download();
        }
        paused.set(true);
    }

    @Override
    public final synchronized void destroy() {
        // No flag is recorded, so tasks registered after destroy are not destroyed.
        for (Task task : children.values()) {
            task.destroy();
        }
    }

    @Override
    public final synchronized void notifyLoaded() {
        for (Task task : children.values()) {
            task.notifyLoaded();
        }
        started.set(true);
    }

    @Override
    public final synchronized void cancel() {
        for (Task task : children.values()) {
            task.cancel();
        }
        // Tasks registered after cancel no longer get download; started and stopped stay set.
        paused.set(false);
        resumed.set(true);
    }

    @Override
    public final synchronized void register(String key, Task value) {
        children.put(key, value);
        // replay the states already reached to the newly added task
        if (started.get()) {
            value.notifyLoaded();
        }
        if (stopped.get()) {
            value.startUploadAsync();
        }
        // Replay order is always load notification, async upload, then download, whatever order
        // the group calls arrived in.
        if (paused.get()) {
            value.download();
        }
    }
}

package app.caselayout;

import java.util.Collections;
import java.util.Set;

import androidx.collection.ArraySet;
import app.cases.CaseBundle;
import app.tasks3.TaskImpl;
import app.tasks3.Task;
import app.request.cache.Operation;

/**
 * Collects the parts of a case and publishes them together through result once all of them are
 * present.
 */
public abstract class SnapshotCachingLoader<T> implements Operation<T> {
    public final Set<Task> pending = Collections.synchronizedSet(new ArraySet<>());
    public final TaskImpl<T> result = new TaskImpl<>();
    public boolean dirty;

    /**
     * Drops the task from the pending set and cancels it.
     */
    public final void cancel(Task task) {
        pending.remove(task);
        task.cancel();
    }

    // Publishes a copy of the case data only once every part of it is present.
    public final void emitSnapshot() {
        // This class is only used as a CaseRequestHandler; any other subclass fails this cast.
        CaseRequestHandler caseRequestHandler = (CaseRequestHandler) this;
        CaseBundle cache = caseRequestHandler.cache;
        if (!(cache.key != null && cache.group != null && cache.form != null && cache.feed != null && cache.selection != null)) {
            return;
        }
        CaseBundle data = cache;
        // Listeners get a separate holder object, so later writes to the cache fields do not alter
        // the published payload.
        CaseBundle payload = new CaseBundle();
        payload.key = data.key;
        payload.group = data.group;
        payload.form = data.form;
        payload.feed = data.feed;
        payload.selection = data.selection;
        // trySetResult is used because this can run many times as parts arrive.
        result.trySetResult((T) payload);
    }
}

package app.caselayout;

import java.util.Collections;
import java.util.Set;

import collect.CompactSet;
import app.cases.CaseData;
import tasks.ResultTask;
import app.tasks3.Task;
import app.request.cache.Operation;

/**
 * Collects the parts of a case and publishes them together through result once all of them are
 * present.
 */
public abstract class SnapshotCachingLoader<T> implements Operation<T> {
    public final Set<Task> pending = Collections.synchronizedSet(new CompactSet<>());
    public final ResultTask<T> result = new ResultTask<>();
    public boolean dirty;

    // Publishes a copy of the case data only once every part of it is present.
    public final void emitSnapshot() {
        // This class is only used as a CaseRequestHandler; any other subclass fails this cast.
        CaseRequestHandler caseRequestHandler = (CaseRequestHandler) this;
        CaseData cache = caseRequestHandler.cache;
        if (!(cache.record != null && cache.layout != null && cache.details != null && cache.feed != null && cache.actions != null)) {
            return;
        }
        CaseData data = cache;
        // Listeners get a separate holder object, so later writes to the cache fields do not alter
        // the published payload.
        CaseData payload = new CaseData();
        payload.record = data.record;
        payload.layout = data.layout;
        payload.details = data.details;
        payload.feed = data.feed;
        payload.actions = data.actions;
        // trySetResult is used because this can run many times as parts arrive.
        result.trySetResult((T) payload);
    }
}

package articles;

import app.model.WineInfo;
import app.paging.StringPageRequest;
import app.tasks3.TaskImpl;

import app.functional.Function2;

/**
 * Maps fetched article details to a task; for a flagged request that task completes
 * only once a further task has finished.
 */
public final class DetailsMapper implements Function2 {
    public final ArticleDetailsRequest factory;
    public final StringPageRequest request;

    public DetailsMapper(ArticleDetailsRequest articleDetailsRequest, StringPageRequest o) {
        factory = articleDetailsRequest;
        request = o;
    }

    @Override
    public final Object apply(Object o) {
        WineInfo inf = (WineInfo) o;
        TaskImpl simpleFuture;

        // An unflagged request completes at once with the details.
        if (!request.flagged) {
            simpleFuture = TaskImpl.forResult(inf);
        } else {
            // Completes with the details, or fails, once the pending task does.
            simpleFuture = new TaskImpl<>();
            // The pending task is created here and never started in this method, so the result
            // waits for whoever completes it.
            TaskImpl pending = TaskImpl.create();
            // Both listeners are attached so that either completion or failure of the pending task
            // settles simpleFuture.
            pending.addCompleteListener(new CompletionForwarder(simpleFuture, inf));
            pending.addFailureListener(new ErrorForwarder(simpleFuture));
        }
        return simpleFuture;
    }
}

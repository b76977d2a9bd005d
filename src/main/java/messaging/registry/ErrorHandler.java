/*
 * Failure listener that decrements its PendingTracker's pendingCount, so a failed task stops
 * counting as pending.
 */
package messaging.registry;

import app.tasks3.Task;

public final class ErrorHandler implements Task.FailureListener {
    public final PendingTracker owner;

    public ErrorHandler(PendingTracker pendingTracker) {
        this.owner = pendingTracker;
    }

    @Override
    public void onFailure(Throwable e) {
        this.owner.pendingCount.decrementAndGet();
    }
}

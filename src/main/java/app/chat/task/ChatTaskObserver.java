/*
 * Base for the observers that write one loaded value into a CaseBundle. Any failure fails the
 * shared session result and clears every pending task. Each completion removes its own task and
 * completes the result once nothing is pending and session.dirty is set.
 */
package app.chat.task;

import app.caselayout.SnapshotCachingLoader;

import app.tasks3.Task;

public abstract class ChatTaskObserver<T>
    implements
        Task.SuccessListener<T>,
        Task.FailureListener,
        Task.CompleteListener {

    public final SnapshotCachingLoader session;

    public ChatTaskObserver(SnapshotCachingLoader session) {
        this.session = session;
    }

    @Override
    public final void onFailure(Throwable error) {
        session.result.trySetException(error);
        session.result.trySetCompleted();
        session.pending.clear();
    }

    @Override
    public final void onComplete(Task<?> completed) {
        session.pending.remove(completed);
        if (session.pending.isEmpty() && session.dirty) {
            session.result.trySetCompleted();
        }
    }
}

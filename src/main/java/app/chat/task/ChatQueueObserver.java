package app.chat.task;

import app.caselayout.SnapshotCachingLoader;

import app.cases.CaseData;

import app.model.PageLinks;

import app.tasks3.Task;

/**
 * Stores the loaded page links as the case feed and pushes a new snapshot.
 */
public final class ChatQueueObserver extends ChatTaskObserver<PageLinks> {

    public final CaseData queue;

    public ChatQueueObserver(SnapshotCachingLoader session, CaseData queue) {
        super(session);
        this.queue = queue;
    }

    @Override
    public final void onSuccess(Task<?> completed, PageLinks result) {
        // Assign before emitting so the snapshot includes the feed.
        queue.feed = result;
        session.emitSnapshot();
    }
}

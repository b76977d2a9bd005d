/*
 * Stores the loaded PageLinks as the bundle's feed and emits a snapshot; ChatMessagesObserver
 * attaches it to each case feed load it starts.
 */
package app.chat.task;

import app.caselayout.SnapshotCachingLoader;

import app.cases.CaseBundle;

import domain.PageLinks;

import app.tasks3.Task;

public final class ChatQueueObserver extends ChatTaskObserver<PageLinks> {

    public final CaseBundle queue;

    public ChatQueueObserver(SnapshotCachingLoader session, CaseBundle queue) {
        super(session);
        this.queue = queue;
    }

    @Override
    public final void onSuccess(Task<?> completed, PageLinks result) {
        queue.feed = result;
        session.emitSnapshot();
    }
}

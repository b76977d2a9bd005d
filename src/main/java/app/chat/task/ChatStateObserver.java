/*
 * Stores the loaded CaseLayoutModel as the bundle's group and emits a snapshot; failures and
 * completion are handled by ChatTaskObserver.
 */
package app.chat.task;

import app.caselayout.SnapshotCachingLoader;

import app.cases.CaseBundle;

import domain.CaseLayoutModel;

import app.tasks3.Task;

public final class ChatStateObserver extends ChatTaskObserver<CaseLayoutModel> {

    public final CaseBundle state;

    public ChatStateObserver(SnapshotCachingLoader session, CaseBundle state) {
        super(session);
        this.state = state;
    }

    @Override
    public final void onSuccess(Task<?> completed, CaseLayoutModel result) {
        state.group = result;
        session.emitSnapshot();
    }
}

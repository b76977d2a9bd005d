/*
 * Stores a loaded CaseData as the bundle's form and emits a new snapshot; failure and completion
 * handling come from ChatTaskObserver.
 */
package app.chat.task;

import app.caselayout.SnapshotCachingLoader;

import app.cases.CaseBundle;

import domain.CaseData;

import app.tasks3.Task;

public final class ChatAgentObserver extends ChatTaskObserver<CaseData> {

    public final CaseBundle agent;

    public ChatAgentObserver(SnapshotCachingLoader session, CaseBundle agent) {
        super(session);
        this.agent = agent;
    }

    @Override
    public final void onSuccess(Task<?> completed, CaseData result) {
        agent.form = result;
        session.emitSnapshot();
    }
}

package app.chat.task;

import app.caselayout.SnapshotCachingLoader;

import app.cases.CaseData;

import app.model.CaseForm;

import app.tasks3.Task;

/**
 * Stores the loaded form on the case data and pushes a new snapshot.
 */
public final class ChatAgentObserver extends ChatTaskObserver<CaseForm> {

    public final CaseData agent;

    public ChatAgentObserver(SnapshotCachingLoader session, CaseData agent) {
        super(session);
        this.agent = agent;
    }

    @Override
    public final void onSuccess(Task<?> completed, CaseForm result) {
        // Assign before emitting so listeners see the form.
        agent.form = result;
        session.emitSnapshot();
    }
}

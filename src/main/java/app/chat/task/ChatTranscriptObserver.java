/*
 * Stores the loaded FieldDefaults as the bundle's selection and emits a snapshot; failure and
 * completion handling are inherited from ChatTaskObserver.
 */
package app.chat.task;

import app.caselayout.SnapshotCachingLoader;

import app.cases.CaseBundle;

import domain.FieldDefaults;

import app.tasks3.Task;

public final class ChatTranscriptObserver extends ChatTaskObserver<FieldDefaults> {

    public final CaseBundle transcript;

    public ChatTranscriptObserver(SnapshotCachingLoader session, CaseBundle transcript) {
        super(session);
        this.transcript = transcript;
    }

    @Override
    public final void onSuccess(Task<?> completed, FieldDefaults result) {
        transcript.selection = result;
        session.emitSnapshot();
    }
}

package knowledge.session;

import androidx.appcompat.app.AppCompatActivity;

import app.functional.ValueConsumer;

/** Finishes the held activity and clears the host's reference to it. */
public final class MinimizeRequest implements ValueConsumer {
    public final KnowledgeHost session;

    public MinimizeRequest(KnowledgeHost session) {
        this.session = session;
    }

    @Override
    public void accept(Object target) {
        ((AppCompatActivity) target).finish();
        session.activityRef.clear();
    }
}

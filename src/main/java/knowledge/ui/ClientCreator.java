/*
 * Second mapping step of ClientProvider.connect: turns the task's Request result into a
 * KnowledgeHost built from the provider's config and listeners with new SessionOptions.
 */
package knowledge.ui;

import support.Request;
import app.functional.Function2;
import knowledge.session.KnowledgeHost;
import knowledge.session.SessionOptions;

/**
 * Creates a {@link KnowledgeHost} for a connection request.
 */
public final class ClientCreator implements Function2 {

    public final ClientProvider provider;

    public ClientCreator(ClientProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object apply(Object connectionRequest) {
        // Any other result type throws ClassCastException.
        Request request = (Request) connectionRequest;
        return new KnowledgeHost(provider.config, request, provider.listeners, new SessionOptions());
    }
}

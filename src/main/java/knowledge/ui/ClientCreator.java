package knowledge.ui;

import connection.Request;
import function.Function2;
import knowledge.host.KnowledgeHost;
import knowledge.host.SessionOptions;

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
        Request request = (Request) connectionRequest;
        return new KnowledgeHost(provider.config, request, provider.listeners, new SessionOptions());
    }
}

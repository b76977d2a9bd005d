package messaging.registry;

import java.io.IOException;

import app.auth.OAuthToken;
import app.auth.RequestFactory;
import app.auth.SessionToken;
import app.rendavan.RendaVanConfig;
import app.tasks3.TaskImpl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the chat HTTP client: it keeps the pod it was told to connect to and its
 * sequence, but every request it is handed fails at once with "no chat server".
 */
public final class HttpClient {
    public OAuthToken oauthToken;
    public String serviceUrl;
    public String pod;
    public int sequence;
    public final Transport transport = new Transport();

    public HttpClient(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public final SessionToken createToken(RendaVanConfig config, int sequence) {
        this.sequence = sequence;
        return new SessionToken(config == null ? pod : config.pod, sequence);
    }

    /**
     * Later requests go to this pod.
     */
    public final void connect(String pod) {
        this.pod = pod;
    }

    public static final class Transport {
        public final TaskImpl send(RequestFactory request) {
            return TaskImpl.forException(new IOException("no chat server"));
        }
    }
}

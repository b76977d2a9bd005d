package app.verify;

import app.rendavan.RendaVanConfig;
import messaging.registry.HttpClient;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the check of the chat connection information before a session starts: it holds
 * what the check needs; the check itself goes through the client the factory makes.
 */
public final class Verifier {
    public final ClientFactory clientFactory;
    public final ConnectionInfo connectionInfo;
    public final RendaVanConfig rendaVanConfig;

    public Verifier(ClientFactory clientFactory, ConnectionInfo connectionInfo, RendaVanConfig rendaVanConfig) {
        this.clientFactory = clientFactory;
        this.connectionInfo = connectionInfo;
        this.rendaVanConfig = rendaVanConfig;
    }

    public interface ClientFactory {
        HttpClient create();
    }

    /**
     * The configured connection and the message to show for it.
     */
    public static final class ConnectionInfo {
        public final String pod;
        public final String message;

        public ConnectionInfo(String pod, String message) {
            this.pod = pod;
            this.message = message;
        }
    }
}

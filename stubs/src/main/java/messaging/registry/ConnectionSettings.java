package messaging.registry;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the chat connection settings: the server pod and the service address.
 */
public final class ConnectionSettings {
    public String pod;
    public String serviceUrl;
}

package app.rendavan;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the chat server address (pod) and organization the chat is configured for.
 */
public final class RendaVanConfig {
    public final String pod;
    public final String organizationId;

    public RendaVanConfig(String pod, String organizationId) {
        this.pod = pod;
        this.organizationId = organizationId;
    }
}

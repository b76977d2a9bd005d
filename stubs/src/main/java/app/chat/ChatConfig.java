package app.chat;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the chat request settings sent when a chat is requested: organization, deployment
 * and button ids and the visitor's name.
 */
public final class ChatConfig {
    public String organizationId;
    public String deploymentId;
    public String buttonId;
    public String visitorName;
}

package app.chat.events;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the server message content type "AgentDisconnect" (the agent dropped off the chat); the session registers it by name.
 */
public final class AgentDisconnect {
}

package app.rich;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the server message content type "RichMessage"; the session registers it by name.
 */
public final class RichMessage {
}

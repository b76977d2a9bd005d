package app.chat.tasks;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the server's answer to a chat session request (start or end of a chat).
 */
public final class ChatSessionTask {
}

package app.chat.errors;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the failure of a chat call made while no session exists.
 */
public final class ChatNotReadyException extends Exception {
    public ChatNotReadyException() {
        super("Chat session is not ready");
    }
}

package chat.errors;

/**
 * Raised for a chat request made while no chat client is connected.
 */
public class ChatUnavailableException extends Exception {

    public ChatUnavailableException() {
        super("The chat is not available");
    }
}

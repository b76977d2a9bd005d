package app.chat.message;

/**
 * A message received from the chat server.
 */
public class IncomingMessage {
}

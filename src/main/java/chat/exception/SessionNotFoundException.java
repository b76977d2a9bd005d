/*
 * Unchecked exception with a fixed message for an attempt to send a message when no chat session
 * exists.
 */
package chat.exception;

public final class SessionNotFoundException extends RuntimeException
{
    public SessionNotFoundException()
    {
        super("Unable to send message because chat session does not exist");
    }
}

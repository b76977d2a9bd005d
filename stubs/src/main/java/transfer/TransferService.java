package transfer;

import app.tasks3.TaskImpl;

/**
 * Stand-in for the chat UI's file transfer (the chat SDK, not served): the service that uploads a file the agent asked for.
 */
public interface TransferService {
    TaskImpl upload(String mimeType, byte[] data);
}

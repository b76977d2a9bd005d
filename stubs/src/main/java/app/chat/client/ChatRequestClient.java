package app.chat.client;

import java.io.IOException;

import app.tasks3.TaskImpl;
import operations.Operation;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the client the chat managers send their requests through: each fails at once
 * with "no chat server".
 */
public final class ChatRequestClient {
    public final <T> TaskImpl<T> send(Operation request, Class<T> responseType) {
        return TaskImpl.forException(new IOException("no chat server"));
    }

    public final <T> TaskImpl<T> send(transport.Operation request, Class<T> responseType) {
        return TaskImpl.forException(new IOException("no chat server"));
    }
}

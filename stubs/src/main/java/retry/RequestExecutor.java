package retry;

import java.io.IOException;

import app.tasks3.TaskImpl;
import operations.Operation;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the chat request executor: each request fails at once with "no chat server".
 */
public final class RequestExecutor {
    public final <T> TaskImpl<T> execute(Operation request, Class<T> responseType) {
        return TaskImpl.forException(new IOException("no chat server"));
    }
}

package il;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the chat controller's executor.
 */
public final class d_2 implements Executor {
    public final ExecutorService a;

    public d_2(ExecutorService executor) {
        this.a = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        a.execute(runnable);
    }
}

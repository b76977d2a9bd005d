package jobs;

import app.tasks3.Completer;

/**
 * A unit of background work that reports its result, failure or completion to the completer.
 */
public interface Job<T> {
    void execute(Completer<T> completer);
}

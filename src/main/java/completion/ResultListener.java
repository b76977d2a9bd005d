package completion;

/**
 * Told once a pending operation ends: with the error it failed with, or with null when it
 * succeeded.
 */
public interface ResultListener {
    void handleResult(Exception error);
}

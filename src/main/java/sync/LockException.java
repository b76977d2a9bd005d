package sync;

/**
 * Thrown when the lock of a Guard cannot be taken in time.
 */
public class LockException extends RuntimeException {

    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}

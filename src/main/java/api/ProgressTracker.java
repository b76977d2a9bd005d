package api;

/**
 * Tracks how much of a request body has been written and tells its listener.
 */
public interface ProgressTracker {

    /**
     * Told of the progress of an upload.
     */
    interface Listener {
    }
}

package featured;

/**
 * State of a background load, posted to the screens that show a spinner, an error or the result.
 */
public enum LoadStatus {
    RUNNING,
    SUCCESSFUL,
    FAILED
}

package operations;

/**
 * The outcome of an Operation: it either succeeded or failed.
 */
public enum Code {
    SUCCESS,
    ERROR
}

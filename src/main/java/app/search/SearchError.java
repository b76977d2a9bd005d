package app.search;

/**
 * A search request that failed: no host answered, the host answered with an error status, or the answer was unreadable.
 */
public class SearchError extends Exception {
    public final int statusCode;

    public SearchError(String message) {
        this(message, 0);
    }

    public SearchError(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public SearchError(String message, Throwable cause) {
        super(message, cause);
        this.statusCode = 0;
    }
}

// Stand-in for the Split.io Android SDK's retry backoff counter (the feature-flag SDK, not served from Maven Central).
package backoff;

/**
 * Seconds to wait before each retry: 1, 2, 4, ... doubling up to a limit, until reset.
 */
public final class BackoffCounter {
    private static final long MAX_SECONDS = 1800;

    private int attempt;

    public synchronized long getNextRetryTime() {
        long seconds = attempt >= 11 ? MAX_SECONDS : Math.min(MAX_SECONDS, 1L << attempt);
        attempt++;
        return seconds;
    }

    public synchronized void resetCounter() {
        attempt = 0;
    }
}

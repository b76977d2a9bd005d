package policies;

/**
 * How often a failed chat request is tried again.
 */
public final class RetryPolicy {

    public final int maxRetries = 3;
}

package policies;

/**
 * How long to wait before a failed chat request is tried again, doubling from the first delay.
 */
public final class BackoffPolicy {

    public final long initialDelayMillis = 1000L;
    public final long maxDelayMillis = 60000L;
}

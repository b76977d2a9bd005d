package policies;

/**
 * How long a chat request may take before it counts as failed.
 */
public final class TimeoutPolicy {

    public final long timeoutMillis = 30000L;
}

package statemachine;

/**
 * This interface give access to the timeout for each timeoutable metric.
 */
public interface Timeoutable {
    /**
     * Get timeout for this metric in milliseconds.
     * A {@link TimeoutRunnable} is only scheduled when this is not null and greater than zero.
     */
    Integer getTimeout();
}

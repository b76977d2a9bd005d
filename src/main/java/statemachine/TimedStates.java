package statemachine;

/**
 * This interface gives access to the timed metrics of each given state for the processor.
 */
public interface TimedStates<M extends Enum<M> & Timeoutable> {
    /**
     * Get metrics expected for this state change.
     */
    M[] getStates();
}

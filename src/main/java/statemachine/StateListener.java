package statemachine;

/**
 * An interface to retrieve state changed and timeout events from {@link StateMachine}.
 */
public interface StateListener<S extends Enum<S> & TimedStates<M>, M extends Enum<M> & Timeoutable> {
    /**
     * Argument order is new state first, then old state.
     */
    void onStateChanged(S newState, S oldState);

    void onTimeout(M metricNewState);
}

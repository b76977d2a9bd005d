package fl;

import statemachine.StateMachine;
import statemachine.TimedStates;
import statemachine.Timeoutable;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the builder of the chat session's state machine (the app's statemachine.StateMachine).
 */
public final class a_2 {
    private a_2() {
    }

    public static final class a_3<T> {
        public final <S extends Enum<S> & TimedStates<M>, M extends Enum<M> & Timeoutable> StateMachine<S, M> a(
                Class<S> stateType, Class<M> metricType) {
            return new StateMachine<>(stateType, metricType);
        }
    }
}

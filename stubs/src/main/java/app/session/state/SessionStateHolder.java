package app.session.state;

import statemachine.StateMachine;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the holder of the chat server session's own state machine.
 */
public final class SessionStateHolder {
    public final StateMachine<SessionState, SessionStateEvent> stateMachine;

    public SessionStateHolder(StateMachine<SessionState, SessionStateEvent> stateMachine) {
        this.stateMachine = stateMachine;
    }
}

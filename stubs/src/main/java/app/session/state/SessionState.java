package app.session.state;

import statemachine.TimedStates;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the states of the chat server session, in order; each names the event that moves
 * it on.
 */
public enum SessionState implements TimedStates<SessionStateEvent> {
    Ready(),
    Creating(SessionStateEvent.Initiated),
    Connected(SessionStateEvent.Deleted),
    Deleted();

    private final SessionStateEvent[] events;

    SessionState(SessionStateEvent... events) {
        this.events = events;
    }

    @Override
    public SessionStateEvent[] getStates() {
        return events;
    }
}

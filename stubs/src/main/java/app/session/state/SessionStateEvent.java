package app.session.state;

import statemachine.Timeoutable;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for what moves the chat server session on; none has a timeout.
 */
public enum SessionStateEvent implements Timeoutable {
    Initiated,
    Deleted;

    @Override
    public Integer getTimeout() {
        return null;
    }
}

package dh;

import app.chat.state.SessionPhase;
import c9.h7_2;
import ch.f_2;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the listener of the chat session's phases, its creation and its end.
 */
public interface a_2 {
    void e(SessionPhase newState, SessionPhase oldState);

    void n(f_2 endReason);

    void a(h7_2 event);

    void d();
}

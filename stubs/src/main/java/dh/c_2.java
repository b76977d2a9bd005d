package dh;

import chat.session.RequestStatus;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the listener of the chat request: queue position, wait time, request status and errors.
 */
public interface c_2 {
    void K(int position);

    void M(int position, int estimatedTime);

    void m(RequestStatus requestStatus);

    void p(String errorMessage);
}

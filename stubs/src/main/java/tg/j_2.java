package tg;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the listener of agents: joined, transferred, conference, typing.
 */
public interface j_2 {
    void b(kh.a_2 agentInfo);

    void h(kh.a_2 agentInfo);

    void g(String message);

    void i(String conferenceMessage);

    void k(boolean availability);
}

package tg;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the listener of chat messages and chat bot events.
 */
public interface i_2 {
    void f(kh.b_2 chatMessage);

    void c(nh.b_2 chatMessage);

    void j(pc.b_2 chatbotEvent);
}

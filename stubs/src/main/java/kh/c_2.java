package kh;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the reader of agent and message content from the server's messages.
 */
public final class c_2 {
}

package zg;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the rich message type the chat JSON reader decodes.
 */
public final class a_2 {
}

package g1;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for a component with no state (the chat agent provider's reply reader).
 */
public final class c_2 {
}

package app.responses;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the server's plain acknowledgement of a chat request.
 */
public final class BasicResponse {
}

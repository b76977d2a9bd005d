package app.session;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the controller of a running chat (messages, typing); nothing of it is called while no session can start.
 */
public final class ChatController {
}

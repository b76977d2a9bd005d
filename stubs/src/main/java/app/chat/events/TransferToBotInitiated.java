package app.chat.events;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the server message content type "TransferToBotInitiated" (a transfer to a bot began); the session registers it by name.
 */
public final class TransferToBotInitiated {
}

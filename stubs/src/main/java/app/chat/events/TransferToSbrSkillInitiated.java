package app.chat.events;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the server message content type "TransferToSbrSkillInitiated" (a transfer to a skill began); the session registers it by name.
 */
public final class TransferToSbrSkillInitiated {
}

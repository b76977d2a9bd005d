package bl;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat
 * notification config names it under its shrunk name): the holder of the chat notification's
 * parts; the app reads nothing from it.
 */
public final class e_2 {
}

/*
 * No state at all; the class itself is the whole message.
 */
package app.events;

public final class CartValidatedEvent {
}

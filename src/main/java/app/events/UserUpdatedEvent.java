/*
 * Fieldless marker whose only information is its class.
 */
package app.events;

public final class UserUpdatedEvent {
}

/*
 * Empty class; an instance carries nothing but its type.
 */
package app.events;

public final class UserCreatedEvent {
}

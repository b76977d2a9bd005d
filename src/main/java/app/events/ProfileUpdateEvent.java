/*
 * Fieldless marker; nothing but its type is conveyed.
 */
package app.events;

public final class ProfileUpdateEvent {
}

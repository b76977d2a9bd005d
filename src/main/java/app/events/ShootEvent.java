/*
 * Fieldless class; the type itself is the only signal.
 */
package app.events;

public final class ShootEvent {
}

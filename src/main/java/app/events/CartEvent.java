/*
 * Fieldless class; an instance signals nothing beyond its own type.
 */
package app.events;

public final class CartEvent {
}

/*
 * Fieldless marker; only its type distinguishes it from others.
 */
package app.events;

public final class CellarChangedEvent {
}

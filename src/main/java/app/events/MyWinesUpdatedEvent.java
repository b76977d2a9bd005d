/*
 * Empty class whose type alone is the signal it gives.
 */
package app.events;

public final class MyWinesUpdatedEvent {
}

/*
 * Empty marker class; there are no fields to read.
 */
package app.events;

public final class CollectionChangedEvent {
}
